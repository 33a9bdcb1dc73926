/*
 * Holds one immutable snapshot of what a download detail screen shows: sizes, speed and ETA as
 * ready-made text, progress, status, file and episode lists, paths and flags. The constructor
 * takes every value plus a bitmask, and each set bit swaps the matching argument for a default
 * before the null checks run. That lets a caller fill in only the values it knows. equals,
 * hashCode and toString each cover all 21 fields in declaration order, so two snapshots built from
 * the same inputs compare equal and hash alike.
 */
package app.download;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * All fields are public and final, and the getters below only return them, so any change needs a
 * new snapshot.
 */
public final class DetailUiState {
    public final String fileName;
    public final String fileType;
    public final String totalSize;
    public final String downloadedSize;
    public final String speed;
    public final String peers;
    public final String eta;
    /**
     * Compared with Float.compare in equals, so NaN matches NaN while 0.0 and -0.0 count as
     * different.
     */
    public final float progress;
    public final int status;
    public final List files;
    public final boolean isLoading;
    public final boolean isDeleted;
    public final String savePath;
    public final boolean canPlay;
    public final boolean canOpenExternal;
    public final String expectedFilePath;
    public final String actualFilePath;
    public final List episodes;
    public final boolean isMultiEpisode;
    public final int currentEpisodeIndex;
    public final boolean awaitingWifi;

    /**
     * Each power of two in defaultsMask stands for one parameter in order: 1 for fileName, 2 for
     * fileType and so on up to 512 for files. Next, 1024 is the loading flag, and 2048 for
     * isDeleted runs through to 1048576 for awaitingWifi. Example: a mask of 5 (1 + 4) replaces
     * fileName and totalSize with their defaults and ignores what was passed for them. A mask of 0
     * keeps every argument and leaves isLoading false.
     */
    public DetailUiState(String fileName, String fileType, String totalSize, String downloadedSize, String speed, String peers, String eta, float progress, int status, List files, boolean isDeleted, String savePath, boolean canPlay, boolean canOpenExternal, String expectedFilePath, String actualFilePath, List episodes, boolean isMultiEpisode, int currentEpisodeIndex, boolean awaitingWifi, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            fileName = "加载中...";
        }
        if ((defaultsMask & 2) != 0) {
            fileType = "";
        }
        if ((defaultsMask & 4) != 0) {
            totalSize = "0 B";
        }
        if ((defaultsMask & 8) != 0) {
            downloadedSize = "0 B";
        }
        if ((defaultsMask & 16) != 0) {
            speed = "0 B/s";
        }
        if ((defaultsMask & 32) != 0) {
            peers = "0/0";
        }
        if ((defaultsMask & 64) != 0) {
            eta = "—";
        }
        if ((defaultsMask & 128) != 0) {
            progress = 0.0f;
        }
        if ((defaultsMask & 256) != 0) {
            status = 0;
        }
        if ((defaultsMask & 512) != 0) {
            // A defaulted list becomes the shared empty list, not a new list.
            files = CollectionsKt.emptyList();
        }
        // The loading flag has no argument of its own; only the defaults mask sets it.
        boolean isLoading = (defaultsMask & 1024) != 0;
        if ((defaultsMask & 2048) != 0) {
            isDeleted = false;
        }
        if ((defaultsMask & 4096) != 0) {
            savePath = "";
        }
        if ((defaultsMask & 8192) != 0) {
            canPlay = false;
        }
        if ((defaultsMask & 16384) != 0) {
            canOpenExternal = false;
        }
        if ((32768 & defaultsMask) != 0) {
            expectedFilePath = "解析中...";
        }
        if ((65536 & defaultsMask) != 0) {
            actualFilePath = "解析中...";
        }
        if ((131072 & defaultsMask) != 0) {
            episodes = CollectionsKt.emptyList();
        }
        if ((262144 & defaultsMask) != 0) {
            isMultiEpisode = false;
        }
        if ((524288 & defaultsMask) != 0) {
            currentEpisodeIndex = 0;
        }
        if ((defaultsMask & 1048576) != 0) {
            awaitingWifi = false;
        }
        // The checks run after the defaults, so a null argument is accepted when its mask bit is
        // set and rejected otherwise. Primitive fields need no check.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        Intrinsics.checkNotNullParameter(totalSize, "totalSize");
        Intrinsics.checkNotNullParameter(downloadedSize, "downloadedSize");
        Intrinsics.checkNotNullParameter(speed, "speed");
        Intrinsics.checkNotNullParameter(peers, "peers");
        Intrinsics.checkNotNullParameter(eta, "eta");
        Intrinsics.checkNotNullParameter(files, "files");
        Intrinsics.checkNotNullParameter(savePath, "savePath");
        Intrinsics.checkNotNullParameter(expectedFilePath, "expectedFilePath");
        Intrinsics.checkNotNullParameter(actualFilePath, "actualFilePath");
        Intrinsics.checkNotNullParameter(episodes, "episodes");
        this.fileName = fileName;
        this.fileType = fileType;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        this.speed = speed;
        this.peers = peers;
        this.eta = eta;
        this.progress = progress;
        this.status = status;
        // The list reference is kept as given; the snapshot makes no copy of it.
        this.files = files;
        this.isLoading = isLoading;
        this.isDeleted = isDeleted;
        this.savePath = savePath;
        this.canPlay = canPlay;
        this.canOpenExternal = canOpenExternal;
        this.expectedFilePath = expectedFilePath;
        this.actualFilePath = actualFilePath;
        this.episodes = episodes;
        this.isMultiEpisode = isMultiEpisode;
        this.currentEpisodeIndex = currentEpisodeIndex;
        this.awaitingWifi = awaitingWifi;
    }

    public final String getActualFilePath() {
        return actualFilePath;
    }

    public final boolean isAwaitingWifi() {
        return awaitingWifi;
    }

    public final boolean getCanOpenExternal() {
        return canOpenExternal;
    }

    public final String getEta() {
        return eta;
    }

    public final String getFileType() {
        return fileType;
    }

    public final boolean isLoading() {
        return isLoading;
    }

    /**
     * Compares the fields one by one in declaration order and returns false at the first
     * difference. Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
     * lists compare element by element.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailUiState)) {
            return false;
        }
        DetailUiState that = (DetailUiState) other;
        String otherFileName = that.fileName;
        if (!Intrinsics.areEqual(fileName, otherFileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileType, that.fileType)) {
            return false;
        }
        if (!Intrinsics.areEqual(totalSize, that.totalSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(downloadedSize, that.downloadedSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(speed, that.speed)) {
            return false;
        }
        if (!Intrinsics.areEqual(peers, that.peers)) {
            return false;
        }
        if (!Intrinsics.areEqual(eta, that.eta)) {
            return false;
        }
        if (Float.compare(progress, that.progress) != 0) {
            return false;
        }
        if (status != that.status) {
            return false;
        }
        if (!Intrinsics.areEqual(files, that.files)) {
            return false;
        }
        // isLoading takes part in equality even though only the constructor's mask can set it.
        if (isLoading != that.isLoading) {
            return false;
        }
        if (isDeleted != that.isDeleted) {
            return false;
        }
        if (!Intrinsics.areEqual(savePath, that.savePath)) {
            return false;
        }
        if (canPlay != that.canPlay) {
            return false;
        }
        boolean otherCanOpenExternal = that.canOpenExternal;
        if (canOpenExternal != otherCanOpenExternal) {
            return false;
        }
        if (!Intrinsics.areEqual(expectedFilePath, that.expectedFilePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(actualFilePath, that.actualFilePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(episodes, that.episodes)) {
            return false;
        }
        boolean otherMultiEpisode = that.isMultiEpisode;
        if (isMultiEpisode != otherMultiEpisode) {
            return false;
        }
        if (currentEpisodeIndex != that.currentEpisodeIndex) {
            return false;
        }
        return awaitingWifi == that.awaitingWifi;
    }

    /**
     * Folds the fields in the same order as equals, using 31 as the multiplier. Each step
     * multiplies the running value by 31 before adding the next field's hash, and the last field
     * is added with no final multiply. Overflow wraps around in int arithmetic.
     */
    @Override
    public final int hashCode() {
        // The strings can be dereferenced directly because the constructor refuses null for each
        // of them.
        int iCombine = ((((((fileName.hashCode() * 31 + fileType.hashCode()) * 31 + totalSize.hashCode()) * 31 + downloadedSize.hashCode()) * 31 + speed.hashCode()) * 31 + peers.hashCode()) * 31 + eta.hashCode()) * 31;
        // Float.hashCode is derived from the float's bits, which agrees with the Float.compare
        // check in equals.
        int withProgress = (Float.hashCode(progress) + iCombine) * 31;
        int withStatus = (Integer.hashCode(status) + withProgress) * 31;
        int withPaths = ((((((((files.hashCode() + withStatus) * 31 + Boolean.hashCode(isLoading)) * 31 + Boolean.hashCode(isDeleted)) * 31 + savePath.hashCode()) * 31 + Boolean.hashCode(canPlay)) * 31 + Boolean.hashCode(canOpenExternal)) * 31 + expectedFilePath.hashCode()) * 31 + actualFilePath.hashCode()) * 31;
        int withMultiEpisode = ((episodes.hashCode() + withPaths) * 31 + Boolean.hashCode(isMultiEpisode)) * 31;
        int withIndex = (Integer.hashCode(currentEpisodeIndex) + withMultiEpisode) * 31;
        return Boolean.hashCode(awaitingWifi) + withIndex;
    }

    /**
     * Lists every field as name=value in declaration order, including each list's own text form.
     */
    @Override
    public final String toString() {
        return "DetailUiState(fileName=" + fileName + ", fileType=" + fileType + ", totalSize=" + totalSize + ", downloadedSize=" + downloadedSize + ", speed=" + speed + ", peers=" + peers + ", eta=" + eta + ", progress=" + progress + ", status=" + status + ", files=" + files + ", isLoading=" + isLoading + ", isDeleted=" + isDeleted + ", savePath=" + savePath + ", canPlay=" + canPlay + ", canOpenExternal=" + canOpenExternal + ", expectedFilePath=" + expectedFilePath + ", actualFilePath=" + actualFilePath + ", episodes=" + episodes + ", isMultiEpisode=" + isMultiEpisode + ", currentEpisodeIndex=" + currentEpisodeIndex + ", awaitingWifi=" + awaitingWifi + ")";
    }
}
