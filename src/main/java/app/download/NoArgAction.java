package app.download;

import kotlin.jvm.functions.Function0;

/** R8 lambda group of no-argument actions; kind 5 is the main pager's page count: the three tabs. */
public final class NoArgAction implements Function0 {
    public final int kind;

    public NoArgAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return HomeTab.values().length;
    }
}
