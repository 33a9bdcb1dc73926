/*
 * Mutable holder grouping a layout direction, density, font resolver, text style, an arbitrary
 * value and a packed long; it has no behavior of its own.
 */
package app.download;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class DrawState {
    public LayoutDirection layoutDirection;
    public Density density;
    public FontFamily.Resolver fontResolver;
    public TextStyle style;
    public Object value;
    public long packedValue;
}
