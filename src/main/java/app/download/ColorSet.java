package app.download;

/**
 * The colours the app draws with (provided through ThemeColors.LOCAL_THEME_COLORS): the
 * neutrals of the light or dark mode, then the chosen palette's four colours for that mode.
 * [surfaceVariant] is the grey of rows and icon wells, [outline] the colour of dividers.
 */
public final class ColorSet {
    public final long background;
    public final long surface;
    public final long textPrimary;
    public final long textSecondary;
    public final long textTertiary;
    public final long surfaceVariant;
    public final long outline;
    public final long primaryLight;
    public final long primaryContainer;
    public final long primary;
    public final long primaryDark;

    public ColorSet(long background, long surface, long textPrimary, long textSecondary, long textTertiary,
            long surfaceVariant, long outline, long primaryLight, long primaryContainer, long primary, long primaryDark) {
        this.background = background;
        this.surface = surface;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.surfaceVariant = surfaceVariant;
        this.outline = outline;
        this.primaryLight = primaryLight;
        this.primaryContainer = primaryContainer;
        this.primary = primary;
        this.primaryDark = primaryDark;
    }
}
