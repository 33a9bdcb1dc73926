package app.download;

public final class ResumableContinuation extends ContinuationImpl {
    public int label;
    public SuspendBiFunction function;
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
