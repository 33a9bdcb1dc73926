/*
 * Returns a Column's measure policy for a vertical arrangement and a horizontal alignment, either
 * as the general MeasurePolicy type or as foundation-layout's ColumnMeasurePolicy class. Both
 * methods pass the composer and changed mask on unchanged.
 */
package app.download;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** `columnMeasurePolicy(verticalArrangement, horizontalAlignment)` under the names its callers use. */
public final class ColumnPolicies {
    private ColumnPolicies() {}

    public static MeasurePolicy columnPolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /**
     * The cast holds only when columnMeasurePolicy returns that class; any other result throws
     * ClassCastException here.
     */
    public static androidx.compose.foundation.layout.ColumnMeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return (androidx.compose.foundation.layout.ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
