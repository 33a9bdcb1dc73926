/*
 * Static helpers: remembering a tracked composable lambda under a key, the default lookup, removal
 * and plus operations of a single coroutine context element, and the downloads icon from
 * SettingsIcons.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.coroutines.CoroutineContext;

/** `rememberComposableLambda(key, tracked = true, block)` under the names its callers use. */
public final class CursorUtil {
    private CursorUtil() {}

    /**
     * Both lambda helpers are identical: tracked is true and the changed flags are 0, so the block
     * is remembered under key at this call's position in the composition.
     */
    public static ComposableLambda K(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    /** A coroutine context element's own lookup, removal and sum (CoroutineContext.Element's defaults). */
    public static CoroutineContext.Element findElement(CoroutineContext.Element element, CoroutineContext.Key key) {
        // Returns the element itself when its key equals key, otherwise null.
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static CoroutineContext removeKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        // Yields the empty context when the element's key matches, otherwise the element
        // unchanged.
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    /**
     * Uses the standard plus, which returns the element unchanged when context is empty.
     */
    public static CoroutineContext combine(CoroutineContext.Element element, CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(element, context);
    }

    /** The 累计下载 row's icon (DownloadSettingsContent2 body 3). */
    public static androidx.compose.ui.graphics.vector.ImageVector icon() {
        return SettingsIcons.downloads();
    }
}
