/*
 * Computes one Boolean from two Boolean flags as a Kotlin suspend lambda of three arguments.
 * invoke unboxes both flags, builds a new instance bound to the given continuation and runs its
 * invokeSuspend at once. Each call therefore works on its own copy of the flags and never reuses
 * this instance's fields. Mode 0 stays 0 and any other mode becomes 1, but both branches return
 * the same value.
 */
package app.download;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class BooleanPairContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean active;
    public boolean paused;
    public final int mode;

    /**
     * arity goes to SuspendLambda unchanged; invoke always passes 3, matching its three arguments.
     */
    public BooleanPairContinuation(int arity, Continuation completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object activeArg, Object pausedArg, Object completionArg) {
        int mode = this.mode;
        Boolean active = (Boolean) activeArg;
        boolean activeFlag = active.booleanValue();
        Boolean paused = (Boolean) pausedArg;
        boolean pausedFlag = paused.booleanValue();
        Continuation continuation = (Continuation) completionArg;
        // A null or non-Boolean flag argument fails at the unboxing or cast above, before any
        // instance is built.
        switch (mode) {
            case 0:
                BooleanPairContinuation lambda = new BooleanPairContinuation(3, continuation, 0);
                lambda.active = activeFlag;
                lambda.paused = pausedFlag;
                return lambda.invokeSuspend(Unit.INSTANCE);
            default:
                BooleanPairContinuation lambda2 = new BooleanPairContinuation(3, continuation, 1);
                lambda2.active = activeFlag;
                lambda2.paused = pausedFlag;
                return lambda2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is true only when active is true and paused is false: for example true and
        // false gives TRUE, while true and true or false and false give FALSE.
        switch (mode) {
            case 0:
                // ResultKt.throwOnFailure receives the result before either flag is read.
                ResultKt.throwOnFailure(result);
                boolean isActive = active;
                return Boolean.valueOf(isActive && !paused);
            default:
                ResultKt.throwOnFailure(result);
                boolean isActive2 = active;
                return Boolean.valueOf(isActive2 && !paused);
        }
    }
}
