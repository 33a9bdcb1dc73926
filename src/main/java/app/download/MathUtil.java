package app.download;

/**
 * Process-wide flags kept in one static holder.
 */
public final class MathUtil {
    /** Set once Umeng analytics init returned without throwing (AppStartupCoroutine). */
    public static boolean umengInitialized;

    private MathUtil() {
    }

    /** The off icon of DownloadSettingsContent2's Boolean body. */
    public static androidx.compose.ui.graphics.vector.ImageVector iconOff() {
        return ToggleIcons.iconOff();
    }
}
