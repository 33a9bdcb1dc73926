package app.download;

/**
 * Suspend-style predicate that answers whether the count is greater than zero.
 */
public final class CountPositiveCheck extends SuspendTask implements SuspendBiFunction {
    public int count;

    public CountPositiveCheck(int arity, TaskContinuation continuation) {
        super(arity, continuation);
    }

    /**
     * Creates a fresh instance for each call, so concurrent calls share no count.
     */
    @Override
    public final Object invoke2(Object arg0, Object arg1) {
        return ((CountPositiveCheck) create(((Number) arg0).intValue(), (TaskContinuation) arg1)).resumeStep(EmptyValue.INSTANCE);
    }

    @Override
    public final TaskContinuation create(Object value, TaskContinuation continuation) {
        CountPositiveCheck completion = new CountPositiveCheck(2, continuation);
        completion.count = ((Number) value).intValue();
        return completion;
    }

    @Override
    public final Object resumeStep(Object obj) {
        ResultChecks.ensureSuccess(obj);
        // Zero and negative counts both give false.
        return Boolean.valueOf(this.count > 0);
    }
}
