package app.download;

/** A reference to a download task by id, as MultiKindComparator's kind 3 orders them by addedTime. */
public final class TaskRef {
    public final long id;

    public TaskRef(long id) {
        this.id = id;
    }
}
