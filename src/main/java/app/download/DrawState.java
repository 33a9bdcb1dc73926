package app.download;

/**
 * Mutable holder with no logic; callers read and write its fields directly.
 */
public final class DrawState {
    public LayoutDirection layoutDirection;
    public DensityScope density;
    public FontResolver fontResolver;
    public TextStyle style;
    public Object value;
    public long packedValue;
}
