/*
 * Each method returns Compose's row measure policy for the given horizontal arrangement and
 * vertical alignment, passing composer and changed through; the methods differ only in name.
 */
package app.download;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** `rowMeasurePolicy(horizontalArrangement, verticalAlignment)` under the names its callers use. */
public final class RowMeasurePolicy {
    private RowMeasurePolicy() {}

    /**
     * The return type here is Compose's MeasurePolicy interface, not this class, which only shares
     * the foundation policy class's simple name.
     */
    public static MeasurePolicy rememberRow(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy rememberPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
