/*
 * Continuation record for a suspending Step.run call. It keeps the outer step and the current step
 * across suspension. On resume it stores the result, sets the sign bit of stateBits, and re-enters
 * run with null arguments and this record.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation2 extends ContinuationImpl {
    public final Step outerStep;
    public Object result;
    public int stateBits;
    public Step currentStep;

    public ResultContinuation2(Step step, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.outerStep = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.outerStep.run(null, null, this);
    }
}
