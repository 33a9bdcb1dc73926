package app.download;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnimatedValueState {
    public final TwoWayConverter converter;
    public AnimationSpec animation;
    public final Object label;
    public long lastFrameTime;
    public final Lambda spec;
    public long startTime;
    public final long timeoutNanos;
    public final MutableObjectState valueState;
    public final MutableObjectState isRunning;

    public AnimatedValueState(Object value, TwoWayConverter converter, AnimationSpec animationSpec, long j, Object obj, long j2, Function0 clickAction) {
        this.converter = converter;
        this.label = obj;
        this.timeoutNanos = j2;
        this.spec = (Lambda) clickAction;
        SpringConfig springConfig = SpringConfig.DEFAULT;
        // value and isRunning are observable state holders, and isRunning starts as true.
        this.valueState = FlowKt.mutableStateOf(value, springConfig);
        this.animation = LifecycleHelper.copy(animationSpec);
        this.lastFrameTime = j;
        // Long.MIN_VALUE marks that no start time has been recorded yet.
        this.startTime = Long.MIN_VALUE;
        this.isRunning = FlowKt.mutableStateOf(Boolean.TRUE, springConfig);
    }
}
