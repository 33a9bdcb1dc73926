package app.download;

/**
 * A download task's state as the downloads list shows it. DownloadItem and TaskActionsSheet branch
 * on the ordinal, so the order matters: 0 downloading (pause), 1 paused (resume), 2 completed,
 * 3 queued (pause for later), 4 error (retry).
 */
public enum DownloadStatus {
    Downloading,
    Paused,
    Completed,
    Queued,
    Error
}
