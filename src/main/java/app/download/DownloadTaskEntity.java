/*
 * Immutable record of one download task: source magnet URI, display name, byte counts, progress,
 * speed, status and pause codes, save and torrent paths, timestamps, peer counts and error text.
 * The full constructor rejects null in every reference field except completedTime. The short
 * constructor fills the defaults for a newly added task. copyWithName$default returns a copy that
 * differs only in name. equals, hashCode and toString all walk the same 19 fields in declaration
 * order.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTaskEntity {
    /**
     * The short constructor sets this to 0 for a new task.
     */
    public final long id;
    public final String magnetUri;
    public final String name;
    public final long totalSize;
    public final long downloadedSize;
    public final float progress;
    public final long speed;
    public final int status;
    public final String savePath;
    public final long addedTime;
    /**
     * Only nullable field; null for a new task, and hashCode counts null as 0.
     */
    public final Long completedTime;
    public final int seeders;
    public final int leechers;
    /**
     * Empty string for a task built by the short constructor.
     */
    public final String infoHash;
    public final String selectedFileIndices;
    public final String torrentPath;
    public final String groupName;
    /**
     * Starts at 0 for a new task, like status; the meaning of other values is decided outside this
     * record.
     */
    public final int pauseReason;
    /**
     * Empty string, not null, when there is no error.
     */
    public final String errorMessage;

    /**
     * A null in any checked parameter throws at its check, naming that parameter, so no partly
     * built entity exists.
     */
    public DownloadTaskEntity(long id, String magnetUri, String name, long totalSize, long downloadedSize, float progress, long speed, int status, String savePath, long addedTime, Long completedTime, int seeders, int leechers, String infoHash, String selectedFileIndices, String torrentPath, String groupName, int pauseReason, String errorMessage) {
        // Each non-null field goes through Intrinsics.checkNotNullParameter with its own name before any field is assigned.
        Intrinsics.checkNotNullParameter(magnetUri, "magnetUri");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(savePath, "savePath");
        Intrinsics.checkNotNullParameter(infoHash, "infoHash");
        Intrinsics.checkNotNullParameter(selectedFileIndices, "selectedFileIndices");
        Intrinsics.checkNotNullParameter(torrentPath, "torrentPath");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.id = id;
        this.magnetUri = magnetUri;
        this.name = name;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        this.progress = progress;
        this.speed = speed;
        this.status = status;
        this.savePath = savePath;
        this.addedTime = addedTime;
        this.completedTime = completedTime;
        this.seeders = seeders;
        this.leechers = leechers;
        this.infoHash = infoHash;
        this.selectedFileIndices = selectedFileIndices;
        this.torrentPath = torrentPath;
        this.groupName = groupName;
        this.pauseReason = pauseReason;
        this.errorMessage = errorMessage;
    }

    /**
     * Builds a new task with id, downloadedSize, speed, status, seeders, leechers and pauseReason
     * set to 0, progress 0.0f, completedTime null, infoHash and errorMessage empty, and addedTime
     * read from the wall clock. Two calls with the same arguments therefore usually differ in
     * addedTime and compare unequal.
     */
    public DownloadTaskEntity(String magnetUri, String name, long totalSize, String savePath, String selectedFileIndices, String torrentPath, String groupName) {
        this(0, magnetUri, name, totalSize, 0, 0.0f, 0, 0, savePath, System.currentTimeMillis(), null, 0, 0, "", selectedFileIndices, torrentPath, groupName, 0, "");
    }

    /**
     * Re-checks the source's non-null fields and the new name, then copies every other field, id
     * and addedTime included, unchanged; a null name throws before the copy is built.
     */
    public static DownloadTaskEntity copyWithName$default(DownloadTaskEntity downloadTaskEntity, String name) {
        Intrinsics.checkNotNullParameter(downloadTaskEntity.magnetUri, "magnetUri");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(downloadTaskEntity.savePath, "savePath");
        Intrinsics.checkNotNullParameter(downloadTaskEntity.infoHash, "infoHash");
        Intrinsics.checkNotNullParameter(downloadTaskEntity.selectedFileIndices, "selectedFileIndices");
        Intrinsics.checkNotNullParameter(downloadTaskEntity.torrentPath, "torrentPath");
        Intrinsics.checkNotNullParameter(downloadTaskEntity.groupName, "groupName");
        Intrinsics.checkNotNullParameter(downloadTaskEntity.errorMessage, "errorMessage");
        return new DownloadTaskEntity(downloadTaskEntity.id, downloadTaskEntity.magnetUri, name, downloadTaskEntity.totalSize, downloadTaskEntity.downloadedSize, downloadTaskEntity.progress, downloadTaskEntity.speed, downloadTaskEntity.status, downloadTaskEntity.savePath, downloadTaskEntity.addedTime, downloadTaskEntity.completedTime, downloadTaskEntity.seeders, downloadTaskEntity.leechers, downloadTaskEntity.infoHash, downloadTaskEntity.selectedFileIndices, downloadTaskEntity.torrentPath, downloadTaskEntity.groupName, downloadTaskEntity.pauseReason, downloadTaskEntity.errorMessage);
    }

    public final long getDownloadedSize() {
        return this.downloadedSize;
    }

    public final String getMagnetUri() {
        return this.magnetUri;
    }

    public final String getTorrentPath() {
        return this.torrentPath;
    }

    /**
     * Returns false at the first field that differs, checking fields in declaration order.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadTaskEntity)) {
            return false;
        }
        DownloadTaskEntity downloadTaskEntity = (DownloadTaskEntity) other;
        if (this.id != downloadTaskEntity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.magnetUri, downloadTaskEntity.magnetUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, downloadTaskEntity.name)) {
            return false;
        }
        if (this.totalSize != downloadTaskEntity.totalSize) {
            return false;
        }
        if (this.downloadedSize != downloadTaskEntity.downloadedSize) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==, which
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(this.progress, downloadTaskEntity.progress) != 0) {
            return false;
        }
        if (this.speed != downloadTaskEntity.speed) {
            return false;
        }
        if (this.status != downloadTaskEntity.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.savePath, downloadTaskEntity.savePath)) {
            return false;
        }
        if (this.addedTime != downloadTaskEntity.addedTime) {
            return false;
        }
        // areEqual accepts null on either side, so two tasks with no completion time match.
        if (!Intrinsics.areEqual(this.completedTime, downloadTaskEntity.completedTime)) {
            return false;
        }
        if (this.seeders != downloadTaskEntity.seeders) {
            return false;
        }
        if (this.leechers != downloadTaskEntity.leechers) {
            return false;
        }
        if (!Intrinsics.areEqual(this.infoHash, downloadTaskEntity.infoHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedFileIndices, downloadTaskEntity.selectedFileIndices)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.torrentPath, downloadTaskEntity.torrentPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupName, downloadTaskEntity.groupName)) {
            return false;
        }
        if (this.pauseReason != downloadTaskEntity.pauseReason) {
            return false;
        }
        return Intrinsics.areEqual(this.errorMessage, downloadTaskEntity.errorMessage);
    }

    /**
     * Folds each field into the running value by multiplying by 31 and adding the field's hash, in
     * the same order as equals; a null completedTime adds 0, and int overflow simply wraps.
     */
    public final int hashCode() {
        return (((((((((((((((((((((((((((((((((((Long.hashCode(this.id) * 31) + this.magnetUri.hashCode()) * 31) + this.name.hashCode()) * 31) + Long.hashCode(this.totalSize)) * 31) + Long.hashCode(this.downloadedSize)) * 31) + Float.hashCode(this.progress)) * 31) + Long.hashCode(this.speed)) * 31) + this.status) * 31) + this.savePath.hashCode()) * 31) + Long.hashCode(this.addedTime)) * 31) + (this.completedTime == null ? 0 : this.completedTime.hashCode())) * 31) + this.seeders) * 31) + this.leechers) * 31) + this.infoHash.hashCode()) * 31) + this.selectedFileIndices.hashCode()) * 31) + this.torrentPath.hashCode()) * 31) + this.groupName.hashCode()) * 31) + this.pauseReason) * 31) + this.errorMessage.hashCode();
    }

    /**
     * Lists every field as name=value in declaration order; a null completedTime prints as null.
     */
    public final String toString() {
        return "DownloadTaskEntity(id=" + this.id + ", magnetUri=" + this.magnetUri + ", name=" + this.name + ", totalSize=" + this.totalSize + ", downloadedSize=" + this.downloadedSize + ", progress=" + this.progress + ", speed=" + this.speed + ", status=" + this.status + ", savePath=" + this.savePath + ", addedTime=" + this.addedTime + ", completedTime=" + this.completedTime + ", seeders=" + this.seeders + ", leechers=" + this.leechers + ", infoHash=" + this.infoHash + ", selectedFileIndices=" + this.selectedFileIndices + ", torrentPath=" + this.torrentPath + ", groupName=" + this.groupName + ", pauseReason=" + this.pauseReason + ", errorMessage=" + this.errorMessage + ")";
    }
}
