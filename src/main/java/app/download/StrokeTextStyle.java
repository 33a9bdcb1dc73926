/*
 * Applies a Compose DrawStyle to an Android TextPaint when a span is drawn. A style equal to zs.a
 * switches the paint to FILL, and a Stroke switches it to STROKE and copies width, miter, join and
 * cap. Any other DrawStyle, or a null paint, leaves the paint unchanged.
 */
package app.download;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Stroke;
import kotlin.jvm.internal.Intrinsics;

public final class StrokeTextStyle extends CharacterStyle implements UpdateAppearance {
    public final DrawStyle style;

    public StrokeTextStyle(DrawStyle drawStyle) {
        this.style = drawStyle;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        if (textPaint != null) {
            if (Intrinsics.areEqual(this.style, zs.a)) {
                textPaint.setStyle(Paint.Style.FILL);
                return;
            }
            if (this.style instanceof Stroke) {
                textPaint.setStyle(Paint.Style.STROKE);
                Stroke stroke = (Stroke) this.style;
                textPaint.setStrokeWidth(stroke.getWidth());
                textPaint.setStrokeMiter(stroke.getMiter());
                int i2 = zs.join(stroke);
                Paint.Join join = Paint.Join.MITER;
                // Join code 0 gives MITER, 1 gives ROUND and 2 gives BEVEL; any other code keeps
                // the MITER default.
                if (DownloadComposables.areIntsEqual(i2, 0)) {
                    join = Paint.Join.MITER;
                } else if (DownloadComposables.areIntsEqual(i2, 1)) {
                    join = Paint.Join.ROUND;
                } else if (DownloadComposables.areIntsEqual(i2, 2)) {
                    join = Paint.Join.BEVEL;
                }
                textPaint.setStrokeJoin(join);
                int i3 = zs.cap(stroke);
                Paint.Cap cap = Paint.Cap.BUTT;
                // Cap codes 0, 1 and 2 give BUTT, ROUND and SQUARE, and anything else falls back
                // to BUTT.
                if (Ch0.w(i3, 0)) {
                    cap = Paint.Cap.BUTT;
                } else if (Ch0.w(i3, 1)) {
                    cap = Paint.Cap.ROUND;
                } else if (Ch0.w(i3, 2)) {
                    cap = Paint.Cap.SQUARE;
                }
                textPaint.setStrokeCap(cap);
                // The path effect is cleared each time, so an effect left on a reused paint does
                // not carry into stroked text.
                textPaint.setPathEffect(null);
            }
        }
    }
}
