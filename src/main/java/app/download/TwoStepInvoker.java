package app.download;

/**
 * transform forwards the input and continuation to suspendingFunction. Both constructor arguments
 * must be FunctionBase instances, or the casts fail.
 */
public final class TwoStepInvoker implements Transform {
    public final FunctionBase function;
    public final FunctionBase suspendingFunction;

    public TwoStepInvoker(SuspendBiFunction suspendBiFunction, HistoryClickListener historyClickListener) {
        this.suspendingFunction = (FunctionBase) suspendBiFunction;
        this.function = (FunctionBase) historyClickListener;
    }

    @Override // app.download.Transform
    public final Object transform(TransformInput obj, Object continuation) {
        return ((SuspendBiFunction) this.suspendingFunction).invoke2(obj, continuation);
    }
}
