package app.download;

import java.util.List;

/**
 * One row of the downloads list (DownloadComposables.DownloadsScreen) and the task the action
 * sheet acts on. A torrent's files are rows of one magnet link
 * in the database; they are one DownloadTask here, with every file's row id in taskIds. The kind 11
 * pause/resume button reads it as its TaskSnapshot (the first id and the status).
 */
public final class DownloadTask extends TaskSnapshot {
    public final List<Long> taskIds;
    public final String title;
    /** The downloaded size as text ("1.5 MB"). */
    public final String detail;
    /** The total size as text. */
    public final String sizeText;
    public final String speedText;
    public final float progress;
    public final int fileCount;
    /** The error message of a failed task. */
    public final String note;
    /** The magnet link or URL the task was added with (复制链接). */
    public final String link;

    public DownloadTask(List<Long> taskIds, String title, String detail, String sizeText, String speedText, float progress, DownloadStatus status, int fileCount, String note, String link) {
        super(taskIds.get(0), status);
        this.taskIds = taskIds;
        this.title = title;
        this.detail = detail;
        this.sizeText = sizeText;
        this.speedText = speedText;
        this.progress = progress;
        this.fileCount = fileCount;
        this.note = note;
        this.link = link;
    }

    public final DownloadStatus status() {
        return status;
    }

    public final DownloadStatus getState() {
        return status;
    }

    /** The database status (0 queued, 1 downloading, 2 paused, 3 completed, 4 error) as the list's DownloadStatus. */
    public static DownloadStatus statusOf(int dbStatus) {
        switch (dbStatus) {
            case 0:
                return DownloadStatus.Queued;
            case 1:
                return DownloadStatus.Downloading;
            case 2:
                return DownloadStatus.Paused;
            case 3:
                return DownloadStatus.Completed;
            default:
                return DownloadStatus.Error;
        }
    }
}
