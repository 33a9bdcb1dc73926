package app.download;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder extends ListNode implements EventHandler {
    public Function1 callback;

    @Override
    public final void onEvent(Event event) {
        // The callback must be assigned before the first event arrives.
        this.callback.invoke(event);
    }
}
