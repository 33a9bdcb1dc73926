package app.download;

/**
 * One file on the task detail screen: a download task added from the same link as the screen's
 * task (one file of its torrent), with its size text and progress. TaskDetailViewModel keeps the
 * list in filesState; TaskSummaryMapper sums a group's figures from it.
 */
public final class TaskEntry {
    public final long id;
    public final String name;
    public final String sizeText;
    public final long downloaded;
    public final long total;
    public final long speed;
    public final int status;
    public final boolean finished;
    /** Picked in the screen's file list; ClickActionTask kind 1 plays the first picked file. */
    public boolean isSelected;

    public TaskEntry(long id, String name, String sizeText, long downloaded, long total, long speed, int status, boolean finished) {
        this.id = id;
        this.name = name;
        this.sizeText = sizeText;
        this.downloaded = downloaded;
        this.total = total;
        this.speed = speed;
        this.status = status;
        this.finished = finished;
    }
}
