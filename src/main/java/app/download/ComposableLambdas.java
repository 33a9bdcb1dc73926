package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** `rememberComposableLambda(key, tracked = true, block)` under the names its callers use. */
public final class ComposableLambdas {
    /** The installed version as the settings screen last read it (SettingsLoadEffect); null before. */
    public static AppInfo currentAppInfo;

    private ComposableLambdas() {}

    /** The downloads screen's queue banner icon (Icons.Filled.Info). */
    public static androidx.compose.ui.graphics.vector.ImageVector queueIcon() {
        return androidx.compose.material.icons.filled.InfoKt.getInfo(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
