package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Compose's composable-lambda helpers under the names the screens call them by, and the app's version. */
public final class ComposableLambdas {
    /** The installed version as the settings screen last read it (SettingsLoadEffect); null before. */
    public static AppInfo currentAppInfo;

    private ComposableLambdas() {}

    /** rememberComposableLambda: the block under a stable key, tracked for recomposition. */
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    /** rememberComposableLambda under the name the downloads screen calls it by. */
    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    /** The downloads screen's queue banner icon (Icons.Filled.Info). */
    public static androidx.compose.ui.graphics.vector.ImageVector queueIcon() {
        return androidx.compose.material.icons.filled.InfoKt.getInfo(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
