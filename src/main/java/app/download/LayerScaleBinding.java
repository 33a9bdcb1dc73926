/*
 * Graphics-layer block that copies the current value of an Animatable into the layer's alpha on
 * each call. The kind selects one of three branches, but every branch performs the same null check
 * and alpha assignment, so all kinds behave alike.
 */
package app.download;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class LayerScaleBinding implements Function1 {
    public final int kind;
    /**
     * Read again on every call; its value must be a Number. For example, 0.5 sets alpha 0.5.
     */
    public final Animatable layer;

    public LayerScaleBinding(Animatable animationRunner, int kind) {
        this.kind = kind;
        this.layer = animationRunner;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
        switch (i) {
            case 0:
                // Throws on a null layer scope before the alpha is set.
                Intrinsics.checkNotNullParameter(layerScope, "$this$graphicsLayer");
                layerScope.setAlpha(((Number) this.layer.getValue()).floatValue());
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(layerScope, "$this$graphicsLayer");
                layerScope.setAlpha(((Number) this.layer.getValue()).floatValue());
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(layerScope, "$this$graphicsLayer");
                layerScope.setAlpha(((Number) this.layer.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
