/*
 * Draws one icon glyph from an icon font in place of a text range. getSize reads the glyph's
 * height and width from the rasterizer's metadata, scales them so the height fills the paint's
 * line height, and stores the scaled width in glyphWidth. draw then uses that width for the
 * background rectangle and draws the glyph's chars with the font's typeface, putting the paint's
 * own typeface back afterwards. draw therefore depends on getSize having run first, which text
 * layout does for a ReplacementSpan.
 */
package app.download;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class IconReplacementSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics;
    /**
     * Scaled advance width from the latest getSize call; it stays -1 until getSize runs.
     */
    public short glyphWidth;
    public final IconRasterizer rasterizer;
    public float scale;
    /**
     * Scratch paint kept between calls, so draw does not allocate a new TextPaint each time other
     * styles apply.
     */
    public TextPaint tmpPaint;

    public IconReplacementSpan(IconRasterizer rasterizer) {
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        this.fontMetrics = fontMetricsInt;
        this.glyphWidth = (short) -1;
        this.scale = 1.0f;
        Checks.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint drawPaint = paint;
        TextPaint textPaint = null;
        if (text instanceof Spanned) {
            CharacterStyle[] characterStyleArr = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // Other styles on this range are applied to a copy of the paint.
            if (characterStyleArr.length != 0 && (characterStyleArr.length != 1 || characterStyleArr[0] != this)) {
                textPaint = this.tmpPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.tmpPaint = textPaint;
                }
                textPaint.set(paint);
                for (CharacterStyle characterStyle : characterStyleArr) {
                    characterStyle.updateDrawState(textPaint);
                }
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        // A nonzero bgColor is painted as a filled rectangle that is glyphWidth wide and spans
        // from top to bottom. Color and style are restored afterwards, because this may be the
        // caller's own paint.
        if (textPaint != null && textPaint.bgColor != 0) {
            float right = this.glyphWidth + x;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        IconRegistry.get().getClass();
        float baseline = y;
        if (textPaint != null) {
            drawPaint = textPaint;
        }
        IconRasterizer iconRasterizer = this.rasterizer;
        IconFont font = iconRasterizer.font;
        Typeface typeface = drawPaint.getTypeface();
        drawPaint.setTypeface((Typeface) font.typeface);
        // Each glyph takes two chars in the font's char array, so index 3 draws chars 6 and 7.
        canvas.drawText((char[]) font.chars, iconRasterizer.index * 2, 2, x, baseline, drawPaint);
        drawPaint.setTypeface(typeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // Line height is the distance from ascent to descent; for example, ascent -20 and descent
        // 5 give 25.
        float lineHeight = Math.abs(metrics.descent - metrics.ascent) * 1.0f;
        // Field 14 of the glyph metadata holds the glyph height, field 12 its width.
        GlyphMetadata heightMetadata = this.rasterizer.metadata();
        int heightOffset = heightMetadata.offset(14);
        // Scale maps the glyph's stored height (field 14) onto the line height: a stored height of
        // 50 with a line height of 25 gives 0.5. A missing field reads as 0, and float division by
        // 0 then gives an infinite scale for any nonzero line height.
        this.scale = lineHeight / (heightOffset != 0 ? ((ByteBuffer) heightMetadata.buffer).getShort(heightOffset + heightMetadata.position) : (short) 0);
        GlyphMetadata heightMetadata2 = this.rasterizer.metadata();
        int heightOffset2 = heightMetadata2.offset(14);
        if (heightOffset2 != 0) {
            ((ByteBuffer) heightMetadata2.buffer).getShort(heightOffset2 + heightMetadata2.position);
        }
        GlyphMetadata widthMetadata = this.rasterizer.metadata();
        int widthOffset = widthMetadata.offset(12);
        // Width is the stored width times scale, truncated to a whole number: a stored width of 40
        // at scale 0.5 gives 20.
        short width = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) widthMetadata.buffer).getShort(widthOffset + widthMetadata.position) : (short) 0) * this.scale);
        this.glyphWidth = width;
        // The paint's own metrics are copied back so this span leaves the line height unchanged.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = metrics.ascent;
            fontMetricsInt.descent = metrics.descent;
            fontMetricsInt.top = metrics.top;
            fontMetricsInt.bottom = metrics.bottom;
        }
        return width;
    }
}
