/*
 * Function0 that wraps another Function0 and picks its result by kind.
 */
package app.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class SwitchSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Function0 source;
    public SwitchSupplier(Function0 clickAction, int i) {
        super(0);
        this.kind = i;
        this.source = clickAction;
    }
    @Override
    public final Object invoke() {
        // Kinds 0 and 1 run the source for its side effect and return TRUE. Any other kind clamps
        // the source's Number to [0,1], so 1.4 becomes 1.0 and -0.2 becomes 0.0.
        switch (this.kind) {
            case 0:
                this.source.invoke();
                return Boolean.TRUE;
            case 1:
                this.source.invoke();
                return Boolean.TRUE;
            default:
                return RangesKt.coerceIn(((Number) this.source.invoke()).floatValue(), 0.0f, 1.0f);
        }
    }
}
