package app.download;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Density and font scale are read from async.current() on each call, starting from
 * AppTheme.DEFAULT.
 */
public final class LayerBuilder implements DensityScope {
    public MultiHolder view;
    public DensityHolder async = AppTheme.DEFAULT;

    /**
     * Each call replaces view, so only the latest layer is held.
     */
    public final MultiHolder createLayer(Function1 block) {
        MultiHolder layer = new MultiHolder(13, false);
        layer.value = (Lambda) block;
        this.view = layer;
        return layer;
    }

    @Override
    public final float getDensity() {
        return this.async.current().getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.async.current().getFontScale();
    }
}
