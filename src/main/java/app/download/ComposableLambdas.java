package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** compose-runtime's rememberComposableLambda(key, tracked = true, block), and the app's version. */
public final class ComposableLambdas {
    /** The installed version as the settings screen last read it (SettingsLoadEffect); null before. */
    public static AppInfo currentAppInfo;

    private ComposableLambdas() {}

    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
