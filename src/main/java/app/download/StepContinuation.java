/*
 * The continuation passed to StepFunction.step; invokeSuspend is its resume path back into step.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public StepFunction owner;
    public Cursor this$0;
    public ImageRequest result;
    public Object pendingValue;
    public StepState state;
    public StepOutput output;
    public int index;
    public Object sentValue;
    public int label;
    public final StepFunction this$2;

    public StepContinuation(StepFunction stepFunction, ContinuationImpl continuation) {
        super(continuation);
        this.this$2 = stepFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.sentValue = obj;
        // The resume result is kept in sentValue and the top bit of label is set before step is
        // re-entered. Step gets null arguments plus this object, so it must take its state from
        // this object rather than from those arguments.
        this.label |= 0x80000000;
        return this.this$2.step(null, null, null, null, null, this);
    }
}
