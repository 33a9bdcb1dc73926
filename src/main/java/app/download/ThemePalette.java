package app.download;

/**
 * One selectable palette (ThemeColors.PALETTES): its id (the stored theme colour), the name shown
 * and four colours for each mode, lightest first: primary light, primary container, primary,
 * primary dark.
 */
public final class ThemePalette {
    public final String id;
    public final String name;
    public final long primaryLight;
    public final long primaryContainer;
    public final long primary;
    public final long primaryDark;
    public final long darkPrimaryLight;
    public final long darkPrimaryContainer;
    public final long darkPrimary;
    public final long darkPrimaryDark;

    public ThemePalette(String id, String name, long primaryLight, long primaryContainer, long primary, long primaryDark,
            long darkPrimaryLight, long darkPrimaryContainer, long darkPrimary, long darkPrimaryDark) {
        this.id = id;
        this.name = name;
        this.primaryLight = primaryLight;
        this.primaryContainer = primaryContainer;
        this.primary = primary;
        this.primaryDark = primaryDark;
        this.darkPrimaryLight = darkPrimaryLight;
        this.darkPrimaryContainer = darkPrimaryContainer;
        this.darkPrimary = darkPrimary;
        this.darkPrimaryDark = darkPrimaryDark;
    }
}
