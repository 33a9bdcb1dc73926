/*
 * Placement step that positions one measured Placeable inside a space described by left and top.
 * It takes the space left over after the placeable's width and height, hands that and the layout
 * direction to the owner's alignment function, and places the placeable at the returned offset. It
 * returns Unit.
 */
package app.download;

import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.layout.Placeable;
import app.download.Jk0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function1;
import app.download.uv;

public final class PainterDrawLambda extends Lambda implements Function1 {
    public final ConstraintMeasurePolicy owner;
    public final int left;
    public final Placeable size;
    public final int top;
    public final MeasureScope density;

    public PainterDrawLambda(ConstraintMeasurePolicy owner, int left, Placeable size, int top, MeasureScope density) {
        super(1);
        this.owner = owner;
        this.left = left;
        this.size = size;
        this.top = top;
        this.density = density;
    }

    @Override
    public final Object invoke(Object receiver) {
        PlacementScope scope = (PlacementScope) receiver;
        Lambda offsetFunction = this.owner.alignment;
        Placeable size = this.size;
        // With left 100 and a placeable 40 wide, the horizontal leftover is 60; it turns negative
        // when the placeable is larger than the space.
        long packInts = Jk0.k(this.left - size.getWidth(), this.top - size.getHeight());
        WrapContentHandles.place(scope, size, WrapContentHandles.offset(((Function2) offsetFunction).invoke(WrapContentHandles.size(packInts), this.density.getLayoutDirection())));
        return Unit.INSTANCE;
    }
}
