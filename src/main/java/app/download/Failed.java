package app.download;

/** Adding the download failed. */
public final class Failed extends BaseEvent {
    public final String message;

    public Failed(String message) {
        this.message = message;
    }
}
