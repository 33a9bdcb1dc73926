package app.download;

import androidx.compose.runtime.Composer;

/**
 * ThemeColors under the other name the task rows call it by. The fixed colours go
 * by value: warning() is ThemeColors.ACCENT (orange, queued / paused), error() ThemeColors.WARNING
 * (red); muted is the set's surfaceVariant and primarySoft its primaryLight.
 */
public final class AppColors {
    private AppColors() {}

    public static long warning() {
        return ThemeColors.ACCENT;
    }

    public static long error() {
        return ThemeColors.WARNING;
    }

    public static long primary(Composer composer) {
        return ThemeColors.primary(composer);
    }

    public static long primarySoft(Composer composer) {
        return ThemeColors.primaryLight(composer);
    }

    public static long surface(Composer composer) {
        return ThemeColors.surface(composer);
    }

    public static long cardBackground(Composer composer) {
        return ThemeColors.surface(composer);
    }

    public static long muted(Composer composer) {
        return ThemeColors.muted(composer);
    }

    public static long textPrimary(Composer composer) {
        return ThemeColors.textPrimary(composer);
    }

    public static long textSecondary(Composer composer) {
        return ThemeColors.textSecondary(composer);
    }

    public static long secondaryText(Composer composer) {
        return ThemeColors.textSecondary(composer);
    }
}
