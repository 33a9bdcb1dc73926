/*
 * Captures the arguments of one composable render call so Compose can replay it: invoke takes the
 * Composer and an unused int, then passes the stored values on to ContentRenderer.render.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda extends Lambda implements Function2 {
    public final Modifier state;
    public final long seed;
    public final float fraction;
    public final long delay;
    public final int width;
    public final int changed;
    public final int changedMask;

    public ContentLambda(Modifier state, long seed, float fraction, long delay, int width, int changed, int changedMask) {
        // Arity 2 matches invoke, which takes the composer and the changed-flags int.
        super(2);
        this.state = state;
        this.seed = seed;
        this.fraction = fraction;
        this.delay = delay;
        this.width = width;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // OR-ing 1 sets the lowest flag bit, e.g. a captured 4 becomes 5, before
        // updateChangedFlags adjusts it for the re-run.
        int changed = this.changed | 1;
        int bitMaskInt = this.width;
        int bitMask = this.changedMask;

        // width goes in the slot just before the composer and changedMask goes last, as render
        // expects.
        ContentRenderer.render(this.state, this.seed, this.fraction, this.delay, bitMaskInt, composer, RecomposeScopeImplKt.updateChangedFlags(changed), bitMask);
        return Unit.INSTANCE;
    }
}
