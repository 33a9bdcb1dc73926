package app.download;

/**
 * One task row of the downloads list as its pause/resume button sees it (TaskAction kind 11): the
 * task's id and its status.
 */
public class TaskSnapshot {
    public final long taskId;
    public final DownloadStatus status;

    public TaskSnapshot(long taskId, DownloadStatus status) {
        this.taskId = taskId;
        this.status = status;
    }
}
