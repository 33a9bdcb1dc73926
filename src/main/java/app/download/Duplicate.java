package app.download;

/** The same task is already in the list. */
public final class Duplicate extends BaseEvent {
    public final String title;

    public Duplicate(String title) {
        this.title = title;
    }
}
