package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The sheets' click handlers (kinds 1, 2, 3, 10, 11, 17): each runs the callback it was built with. */
public final class ClickHandler implements Function0 {
    public final Function0 action;
    public final int kind;

    public ClickHandler(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
