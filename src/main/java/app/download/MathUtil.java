package app.download;

/**
 * Process-wide flags kept in one static holder.
 */
public final class MathUtil {
    /** Set once Umeng analytics init returned without throwing (AppStartupCoroutine). */
    public static boolean umengInitialized;

    private MathUtil() {
    }

    /** compose-runtime's mutableIntStateOf(value), as RefCountedHandle calls it. */
    public static androidx.compose.runtime.MutableIntState mutableIntStateOf(int value) {
        return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(value);
    }

    /** The off icon of DownloadSettingsContent2's Boolean body. */
    public static androidx.compose.ui.graphics.vector.ImageVector iconOff() {
        return ToggleIcons.iconOff();
    }
}
