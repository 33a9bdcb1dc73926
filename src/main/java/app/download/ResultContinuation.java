/*
 * Continuation state for owner.invoke. On resume it stores the result, sets the sign bit of label,
 * and re-enters invoke with this continuation.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final ResultOwner owner;
    public Object result;
    public int label;

    public ResultContinuation(ResultOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, while the lower bits of label keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
