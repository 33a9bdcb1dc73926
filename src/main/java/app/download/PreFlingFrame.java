package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The continuation frame of NestedScrollCoordinator.preFling: on resume it stores the result,
 * marks itself resumed (the sign bit of label) and calls preFling again with it. The velocities
 * aren't needed after the suspension, so they are passed as 0.
 */
public final class PreFlingFrame extends ContinuationImpl {
    public Object result;
    public int label;
    private final NestedScrollCoordinator owner;

    public PreFlingFrame(NestedScrollCoordinator owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.preFling(0L, 0L, this);
    }
}
