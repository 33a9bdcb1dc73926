package app.download;

import androidx.compose.animation.core.TwoWayConverter;

public final class AnimatableNumberState implements StateFlow {
    public Animator animation;
    public Number endValue;
    public boolean isFinished;
    public boolean isRunning;
    public long lastTime;
    public final AnimationOwner owner;
    public Number startValue;
    public final TwoWayConverter typeConverter;
    public final MutableObjectState valueState;

    public AnimatableNumberState(AnimationOwner animationOwner, Number number, Number number2, TwoWayConverter twoWayConverter, AnimationSpecProvider animationSpecProvider) {
        this.owner = animationOwner;
        this.startValue = number;
        this.endValue = number2;
        this.typeConverter = twoWayConverter;
        // The observable value starts at startValue, not endValue.
        this.valueState = FlowKt.mutableStateOf(number, SpringConfig.DEFAULT);
        // The animator takes the start and end values at construction. Later writes to those
        // fields do not rebuild it here.
        this.animation = new Animator(animationSpecProvider, twoWayConverter, this.startValue, this.endValue, null);
    }

    @Override
    public final Object getValue() {
        return this.valueState.getValue();
    }
}
