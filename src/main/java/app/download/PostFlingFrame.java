package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The continuation frame of NestedScrollCoordinator.postFling: on resume it stores the result,
 * marks itself resumed (the sign bit of label) and calls postFling again with it. The velocities
 * aren't needed after the suspension, so they are passed as 0.
 */
public final class PostFlingFrame extends ContinuationImpl {
    public Object result;
    public int label;
    private final NestedScrollCoordinator owner;

    public PostFlingFrame(NestedScrollCoordinator owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.postFling(0L, this);
    }
}
