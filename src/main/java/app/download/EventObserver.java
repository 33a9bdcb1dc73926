package app.download;

/**
 * Ignores every event it receives. onEvent has no effect.
 */
public final class EventObserver extends ListNode implements EventSink {
    @Override // app.download.EventSink
    public final void onEvent(EventData event) {
    }
}
