package app.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind selects the check. 0 tests for a settled exit; any other kind reports whether the
 * transition is running.
 */
public final class PostExitPredicate extends Lambda implements Function0 {
    public final int kind;
    public final EnterExitTransition state;

    public PostExitPredicate(EnterExitTransition transition, int kind) {
        super(0);
        this.kind = kind;
        this.state = transition;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EnterExitTransition transition = this.state;
                // This is true only when the current and target states are both PostExit. So the
                // exit has finished and is not being reversed.
                return Boolean.valueOf(
                        transition.transitionState.currentState() == EnterExitState.PostExit
                                && transition.targetState.getValue() == EnterExitState.PostExit);
            default:
                return this.state.isRunning();
        }
    }
}
