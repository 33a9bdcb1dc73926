/*
 * Kotlin suspend lambda that takes an Int and returns whether it is greater than zero, boxed as a
 * Boolean. invoke builds a fresh instance through create, which stores the argument in count, and
 * runs it at once; the body never suspends.
 */
package app.download;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CountPositiveCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public int count;

    public CountPositiveCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        return ((CountPositiveCheck) create(((Number) arg0).intValue(), (Continuation) arg1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CountPositiveCheck completion = new CountPositiveCheck(2, continuation);
        completion.count = ((Number) value).intValue();
        return completion;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Zero and negative counts give false; for example 3 gives true and 0 gives false.
        return Boolean.valueOf(this.count > 0);
    }
}
