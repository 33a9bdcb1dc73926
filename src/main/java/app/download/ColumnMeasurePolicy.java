/*
 * Gives Java callers one static way to get a Column's measure policy for a vertical arrangement
 * and a horizontal alignment, passing the composer and changed mask straight through to
 * columnMeasurePolicy.
 */
package app.download;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** `columnMeasurePolicy(verticalArrangement, horizontalAlignment)` under the names its callers use. */
public final class ColumnMeasurePolicy {
    private ColumnMeasurePolicy() {}

    public static MeasurePolicy rememberColumn(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
