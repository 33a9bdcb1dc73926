/*
 * Span that changes text styling in one of two ways, chosen by kind: 0 treats value as a
 * font-feature-settings String, and any other kind casts it to Typeface. Measuring and drawing
 * apply the same change, so measured widths match the text as drawn.
 */
package app.download;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {
    public final int kind;
    public final Object value;

    public FontSpan(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // A value of the wrong type for its kind throws ClassCastException here.
        switch (kind) {
            case 0:
                textPaint.setFontFeatureSettings((String) value);
                return;
            default:
                textPaint.setTypeface((Typeface) value);
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (kind) {
            case 0:
                textPaint.setFontFeatureSettings((String) value);
                return;
            default:
                textPaint.setTypeface((Typeface) value);
                return;
        }
    }
}
