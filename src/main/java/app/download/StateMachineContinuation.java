package app.download;

public final class StateMachineContinuation extends Ah {
    public Object result;
    public DownloadCallback callback;
    public ValueHolder holder;
    public int label;

    public StateMachineContinuation(yh continuation) {
        super(continuation);
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // ORs in the sign bit and keeps the low bits, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return BorderModifier.C(null, this);
    }
}
