/*
 * Wraps a Compose Rgb color space as a double function whose step order depends on kind. Kind 0
 * applies the encoding transfer and then clamps the result. Any other kind clamps the input first
 * and then applies the decoding transfer.
 */
package app.download;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import kotlin.ranges.RangesKt;

public final class ClampedTransferFunction implements DoubleFunction {
    public final int kind;
    public final Rgb colorSpace;

    public ClampedTransferFunction(Rgb colorSpace, int kind) {
        this.kind = kind;
        this.colorSpace = colorSpace;
    }

    @Override
    public final double invoke(double d) {
        switch (this.kind) {
            case 0:
                Rgb space = this.colorSpace;
                // Both branches clamp to the bounds of component 0 only. For example, with a range
                // of 0..1, an encoded result of 1.2 comes back as 1.0.
                return RangesKt.coerceIn(space.getOetfOrig$ui_graphics_release().invoke(d), space.getMinValue(0), space.getMaxValue(0));
            default:
                Rgb space2 = this.colorSpace;
                // Clamping happens before decoding here, so an input of 1.3 against 0..1 is
                // decoded as 1.0.
                return space2.getEotfOrig$ui_graphics_release().invoke(RangesKt.coerceIn(d, space2.getMinValue(0), space2.getMaxValue(0)));
        }
    }
}
