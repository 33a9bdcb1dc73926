package app.download;

/** A download was added to the list. */
public final class Enqueued extends BaseEvent {
    public final String title;

    public Enqueued(String title) {
        this.title = title;
    }
}
