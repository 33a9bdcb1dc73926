/*
 * Holds the per-animation state for a value animated against a frame clock. It keeps a converter,
 * a working AnimationVector, a label, a timeout and a spec lambda. The current value and a running
 * flag live in snapshot states, so composables that read them recompose when they change.
 */
package app.download;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.AnimationVectorsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.animation.core.TwoWayConverter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnimatedValueState {
    public final TwoWayConverter converter;
    public AnimationVector animation;
    public final Object label;
    public long lastFrameTime;
    public final Lambda spec;
    public long startTime;
    public final long timeoutNanos;
    public final MutableState valueState;
    public final MutableState isRunning;

    public AnimatedValueState(Object value, TwoWayConverter converter, AnimationVector animationSpec, long j, Object obj, long j2, Function0 clickAction) {
        this.converter = converter;
        this.label = obj;
        this.timeoutNanos = j2;
        // The Function0 is stored as a Lambda, so the argument must be a Kotlin Lambda subclass or
        // this cast throws ClassCastException.
        this.spec = (Lambda) clickAction;
        SnapshotMutationPolicy springConfig = SnapshotStateKt.structuralEqualityPolicy();
        this.valueState = SnapshotStateKt.mutableStateOf(value, springConfig);
        // The vector is copied, so changes to this.animation leave the caller's vector untouched.
        this.animation = AnimationVectorsKt.copy(animationSpec);
        this.lastFrameTime = j;
        // Starts at Long.MIN_VALUE rather than at the given frame time j, which goes to
        // lastFrameTime.
        this.startTime = Long.MIN_VALUE;
        // Shares the structural-equality policy with valueState, and the state starts out running.
        this.isRunning = SnapshotStateKt.mutableStateOf(Boolean.TRUE, springConfig);
    }
}
