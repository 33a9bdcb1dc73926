/*
 * Static pass-through to Compose's Row measure policy: the arrangement, vertical alignment,
 * composer and changed bits go to RowKt unchanged, and its MeasurePolicy comes back as is.
 */
package app.download;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** `rowMeasurePolicy(horizontalArrangement, verticalAlignment)` under its obfuscated holder name. */
public final class I00 {
    private I00() {}

    public static MeasurePolicy b(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
