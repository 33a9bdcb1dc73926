package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class ResumableContinuation extends ContinuationImpl {
    public int label;
    public Function2 function;
    public FlowCollector state;
    public Ref.ObjectRef scope;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored and the sign bit of label is set before FlowKt.first is entered
        // again with this frame, which marks the call as a resumption and not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return FlowKt.first(null, null, this);
    }

    public ResumableContinuation(Continuation continuation) {
        super(continuation);
    }
}
