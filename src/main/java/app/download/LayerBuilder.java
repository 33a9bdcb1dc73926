/*
 * Builds draw-cache results and acts as a Density whose density and font scale are read from the
 * draw-cache params held in async at the moment of each call.
 */
package app.download;

import androidx.compose.ui.draw.BuildDrawCacheParams;
import androidx.compose.ui.draw.DrawResult;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LayerBuilder implements Density {
    public DrawResult view;
    public BuildDrawCacheParams async = AppTheme.DEFAULT;

    public final DrawResult createLayer(Function1 block) {
        DrawResult layer = new DrawResult(block);
        // The block is set on the new result in addition to the constructor argument, and view
        // keeps the most recently created result.
        layer.setBlock$ui_release(block);
        this.view = layer;
        return layer;
    }

    @Override
    public final float getDensity() {
        return this.async.getDensity().getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.async.getDensity().getFontScale();
    }
}
