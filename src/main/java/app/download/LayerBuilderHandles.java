package app.download;

import androidx.compose.ui.draw.BuildDrawCacheParams;
import androidx.compose.ui.draw.CacheDrawScope;

/** CacheDrawScope's starting cacheParams: Compose's package-private EmptyBuildDrawCacheParams object, read through its internal getter. */
public final class LayerBuilderHandles {
    private LayerBuilderHandles() {
    }

    public static BuildDrawCacheParams emptyCacheParams() {
        return new CacheDrawScope().getCacheParams$ui_release();
    }
}
