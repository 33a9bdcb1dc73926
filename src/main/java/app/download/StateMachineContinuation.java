/*
 * Holds state for a suspending call that goes through FlowKt.first. invokeSuspend records the
 * resumed value, ORs the sign bit into label, and calls FlowKt.first with null and this
 * continuation.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class StateMachineContinuation extends ContinuationImpl {
    public Object result;
    public FlowCollector callback;
    public Ref.ObjectRef holder;
    public int label;

    public StateMachineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the top bit, so a label of 1 becomes 0x80000001 and
        // its low bits remain.
        this.label |= Integer.MIN_VALUE;
        return FlowKt.first(null, this);
    }
}
