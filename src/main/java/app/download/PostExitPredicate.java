/*
 * Zero-argument predicate over an enter/exit Transition. Kind 0 reports whether both the current
 * and the target state are PostExit, and any other kind reports whether the transition is still
 * running.
 */
package app.download;

import androidx.compose.animation.EnterExitState;
import androidx.compose.animation.core.Transition;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostExitPredicate extends Lambda implements Function0 {
    public final int kind;
    public final Transition state;

    public PostExitPredicate(Transition transition, int kind) {
        super(0);
        this.kind = kind;
        this.state = transition;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Transition transition = this.state;
                // Requires both states, so a transition that has only targeted PostExit and not
                // yet reached it gives false.
                return Boolean.valueOf(
                        transition.getCurrentState() == EnterExitState.PostExit
                                && transition.getTargetState() == EnterExitState.PostExit);
            default:
                // Boxes the boolean result into the Object return value.
                return this.state.isRunning();
        }
    }
}
