/*
 * Hands a Column's vertical arrangement and horizontal alignment to foundation's
 * columnMeasurePolicy and returns the policy the Column measures with.
 */
package app.download;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** foundation-layout's columnMeasurePolicy under R8's name. */
public final class Pd {
    /**
     * Private, so callers use the static method without an instance.
     */
    private Pd() {}

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
