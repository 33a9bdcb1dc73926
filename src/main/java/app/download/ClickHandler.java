package app.download;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The sheets' click handlers (kinds 1, 2, 3, 10, 11, 17): each runs the callback it was built with.
 * Built with a kind and a listener (ChannelSender's kind 1), it is a collector that hands each
 * value to the listener.
 */
public final class ClickHandler implements Function0, FlowCollector<Object> {
    public final Function0 action;
    public final int kind;
    public final Function1 listener;

    public ClickHandler(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
        this.listener = null;
    }

    public ClickHandler(int kind, Function1 listener) {
        this.action = null;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        listener.invoke(value);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
