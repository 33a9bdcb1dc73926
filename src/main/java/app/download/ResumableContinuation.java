package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ResumableContinuation extends ContinuationImpl {
    public int label;
    public Function2 function;
    public FlowCollectorAdapter state;
    public ValueHolder scope;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption before re-entering with the stored
        // result.
        this.label |= Integer.MIN_VALUE;
        return BorderModifier.resume(null, null, this);
    }

    public ResumableContinuation(Continuation continuation) {
        super(continuation);
    }
}
