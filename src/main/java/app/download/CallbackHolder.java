package app.download;

public final class CallbackHolder extends ListNode implements EventHandler {
    public Callback callback;

    @Override
    public final void onEvent(Event event) {
        // The callback must be assigned before the first event arrives.
        this.callback.invoke(event);
    }
}
