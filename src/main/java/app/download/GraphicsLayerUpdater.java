/*
 * Applies two animatables to a Compose graphics layer each time it is invoked: the scale value
 * drives both axes and the alpha value sets opacity. The values are read again on every call, so
 * each invocation reflects the animatables' current values rather than those at construction.
 */
package app.download;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class GraphicsLayerUpdater implements Function1 {
    /**
     * Selects a branch of the switch in invoke; case 0 and the default branch perform the same
     * writes, so every variant value gives the same result.
     */
    public final int variant;
    public final Animatable scale;
    public final Animatable alpha;

    public GraphicsLayerUpdater(Animatable animationRunnerScale, Animatable animationRunnerAlpha, int variant) {
        this.variant = variant;
        this.scale = animationRunnerScale;
        this.alpha = animationRunnerAlpha;
    }

    @Override
    public final Object invoke(Object graphicsLayer) {
        int variant = this.variant;
        GraphicsLayerScope layer = (GraphicsLayerScope) graphicsLayer;
        switch (variant) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(layer, "$this$graphicsLayer");
                    Animatable scale = this.scale;
                    // Both scale axes read the same animatable, which keeps scaling uniform; each
                    // animatable value must be a Number, or the cast throws.
                    layer.setScaleX(((Number) scale.getValue()).floatValue());
                    layer.setScaleY(((Number) scale.getValue()).floatValue());
                    layer.setAlpha(((Number) alpha.getValue()).floatValue());
                    return Unit.INSTANCE;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(layer, "$this$graphicsLayer");
                    Animatable scale = this.scale;
                    layer.setScaleX(((Number) scale.getValue()).floatValue());
                    layer.setScaleY(((Number) scale.getValue()).floatValue());
                    layer.setAlpha(((Number) alpha.getValue()).floatValue());
                    return Unit.INSTANCE;
                }
        }
    }
}
