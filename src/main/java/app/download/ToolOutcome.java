package app.download;

/** A tool plugin's run(input): success flag, message, data (JSON text for objects) and error. */
public final class ToolOutcome {
    public final boolean ok;
    public final String message;
    public final String data;
    public final String error;

    public ToolOutcome(boolean ok, String message, String data, String error) {
        this.ok = ok;
        this.message = message;
        this.data = data;
        this.error = error;
    }
}
