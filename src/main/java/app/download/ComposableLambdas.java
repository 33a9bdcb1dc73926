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
}
