package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** `rememberComposableLambda(key, tracked = true, block)` under the names the first commit calls it by. */
public final class CursorUtil {
    private CursorUtil() {}

    public static ComposableLambda K(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    /** The 累计下载 row's icon (DownloadSettingsContent2 body 3). */
    public static androidx.compose.ui.graphics.vector.ImageVector icon() {
        return SettingsIcons.downloads();
    }
}
