/*
 * Returns Compose's row measure policy for a horizontal arrangement and vertical alignment, either
 * as the MeasurePolicy interface or typed as foundation's RowMeasurePolicy.
 */
package app.download;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** `rowMeasurePolicy(horizontalArrangement, verticalAlignment)` under the names its callers use. */
public final class RowPolicies {
    private RowPolicies() {}

    public static MeasurePolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /**
     * Foundation's class is named in full because this package's own RowMeasurePolicy shadows the
     * simple name; the cast throws ClassCastException if the policy is of another class.
     */
    public static androidx.compose.foundation.layout.RowMeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return (androidx.compose.foundation.layout.RowMeasurePolicy) RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
