/*
 * Returns foundation-layout's Box measure policy for an alignment and a min-constraints flag by
 * calling maybeCachedBoxMeasurePolicy directly, so Java callers need one static call.
 */
package app.download;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** foundation-layout's Box measure policy for an alignment. */
public final class BoxMeasure {
    private BoxMeasure() {}

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
