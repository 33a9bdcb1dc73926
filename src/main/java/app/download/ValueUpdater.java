package app.download;

public interface ValueUpdater {
    /**
     * Takes a value plus a Continuation, so an update may suspend.
     */
    Object update(Object value, Continuation continuation);
}
