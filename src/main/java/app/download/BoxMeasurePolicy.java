/*
 * Offers several entry points to the same Box code: three methods that each return
 * maybeCachedBoxMeasurePolicy for an alignment and min-constraints flag, and one that emits an
 * empty Box with a modifier. No method keeps state, so the order of calls does not matter.
 */
package app.download;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * A Box's measure policy (`maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)`) and
 * the empty `Box(modifier)` under the names their callers use.
 */
public final class BoxMeasurePolicy {
    private BoxMeasurePolicy() {}

    public static MeasurePolicy rememberBox(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static MeasurePolicy of(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static MeasurePolicy create(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /**
     * The changed mask reaches Box unchanged, so the caller must pass the bits its own composable
     * call computed for the modifier.
     */
    public static void box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }
}
