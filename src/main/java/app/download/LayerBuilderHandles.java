package app.download;

import androidx.compose.ui.draw.BuildDrawCacheParams;
import java.lang.reflect.Field;

/** Reaches Compose's package-private EmptyBuildDrawCacheParams object (CacheDrawScope's initial cacheParams). */
public final class LayerBuilderHandles {
    private LayerBuilderHandles() {
    }

    public static BuildDrawCacheParams emptyCacheParams() {
        try {
            Field instance = Class.forName("androidx.compose.ui.draw.EmptyBuildDrawCacheParams").getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            return (BuildDrawCacheParams) instance.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
