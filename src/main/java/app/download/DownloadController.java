package app.download;

/**
 * What the task action sheet (TaskActionsSheet) asks of the downloads view model: the four
 * status actions (DownloadControlAction kinds 0-3) and the task table, through which open-with
 * finds the file (TaskShareAction).
 */
public interface DownloadController {
    void pause(DownloadTask task);

    void resume(DownloadTask task);

    void pauseForLater(DownloadTask task);

    void retry(DownloadTask task);

    DownloadTaskDao getRepository();
}
