package app.download;

public final class ResultContinuation2 extends ContinuationBase {
    public final Step outerStep;
    public Object result;
    public int stateBits;
    public Step currentStep;

    public ResultContinuation2(Step step, ContinuationBase continuationBase) {
        super(continuationBase);
        this.outerStep = step;
    }

    /**
     * Stores the result and sets the top bit of stateBits before re-entering outerStep with this
     * continuation.
     */
    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.outerStep.run(null, null, this);
    }
}
