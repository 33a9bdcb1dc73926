/*
 * Measures one child for a wrap-content style layout. sizeMode 1 passes on the incoming minimum
 * width and sizeMode 2 the minimum height; when unbounded is set, each axis that sizeMode does not
 * name gets a maximum of Integer.MAX_VALUE. The child's measured size is then clamped back into
 * the incoming constraints, and placement is handed to PainterDrawLambda with the clamped size and
 * the child.
 */
package app.download;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class ConstraintMeasurePolicy extends WrapContentNodeBase {
    public int sizeMode;
    public boolean unbounded;
    public Lambda alignment;

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        int mode = this.sizeMode;
        int minWidth = mode == 1 ? Constraints.minWidth(constraints) : 0;
        int minHeight = mode == 2 ? Constraints.minHeight(constraints) : 0;
        int maxWidth = mode != 1 && this.unbounded ? Integer.MAX_VALUE : Constraints.maxWidth(constraints);
        int maxHeight = mode == 2 || !this.unbounded ? Constraints.maxHeight(constraints) : Integer.MAX_VALUE;
        Placeable placeable = WrapContentHandles.measure(measurable, PluginUiUtils.checkedConstraints(minWidth, maxWidth, minHeight, maxHeight));
        // Example: incoming width 100..300 and a child measured 500 wide give a layout width of
        // 300.
        int width = RangesKt.coerceIn(placeable.getWidth(), Constraints.minWidth(constraints), Constraints.maxWidth(constraints));
        int height = RangesKt.coerceIn(placeable.getHeight(), Constraints.minHeight(constraints), Constraints.maxHeight(constraints));
        PainterDrawLambda painterDrawLambda = new PainterDrawLambda(this, width, placeable, height, scope);
        return scope.layout(width, height, EmptyMap.INSTANCE, painterDrawLambda);
    }
}
