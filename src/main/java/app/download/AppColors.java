package app.download;

import androidx.compose.runtime.Composer;

/** The theme's card background and secondary text colours. */
public final class AppColors {
    private AppColors() {}

    public static long cardBackground(Composer composer) {
        return ShellColorsKt.shellSurfaceColor(composer, 0);
    }

    public static long secondaryText(Composer composer) {
        return ShellColorsKt.shellSecondaryTextColor(composer, 0);
    }
}
