/*
 * Suspended frame for FlowSource.awaitNext; resuming it stores the result, flags the resumption in
 * the sign bit of label and re-enters awaitNext with a zero argument.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowSource flow;

    public FlowCollectContinuation(FlowSource flowSource, ContinuationImpl completion) {
        super(completion);
        this.flow = flowSource;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.awaitNext(0L, this);
    }
}
