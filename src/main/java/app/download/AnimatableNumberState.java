/*
 * Holds one animated number for an InfiniteTransition owner, exposing its current value as Compose
 * State. The constructor builds a TargetBasedAnimation from the start value to the end value with
 * the given spec and converter. getValue reads a snapshot-backed value that starts at the start
 * value.
 */
package app.download;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class AnimatableNumberState implements State {
    /**
     * Built once from startValue, endValue, the converter and the spec, with a null initial
     * velocity.
     */
    public TargetBasedAnimation animation;
    public Number endValue;
    public boolean startOnTheNextFrame;
    public boolean isFinished;
    public long lastTime;
    public final InfiniteTransition owner;
    public Number startValue;
    public final TwoWayConverter typeConverter;
    public final MutableState valueState;

    public AnimatableNumberState(InfiniteTransition animationOwner, Number number, Number number2, TwoWayConverter twoWayConverter, AnimationSpec animationSpecProvider) {
        this.owner = animationOwner;
        this.startValue = number;
        this.endValue = number2;
        this.typeConverter = twoWayConverter;
        // Structural equality means writing a Number equal to the current one does not invalidate
        // readers.
        this.valueState = SnapshotStateKt.mutableStateOf(number, SnapshotStateKt.structuralEqualityPolicy());
        this.animation = new TargetBasedAnimation(animationSpecProvider, twoWayConverter, this.startValue, this.endValue, null);
    }

    @Override
    public final Object getValue() {
        return this.valueState.getValue();
    }
}
