/*
 * A two-argument suspend lambda that tests whether its first argument is not a DismissSignal.
 * invoke builds a fresh instance through create, which stores the argument in L$0, and then runs
 * invokeSuspend at once. The second argument is the continuation.
 */
package app.download;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class Predicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public Predicate(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Predicate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Predicate predicate = new Predicate(2, continuation);
        predicate.L$0 = obj;
        return predicate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // throwOnFailure first rethrows a failed resume result. The cast needs a CoroutineScope or
        // null, and the result is a boxed Boolean: true for anything, null included, that is not a
        // DismissSignal.
        return !((CoroutineScope) this.L$0 instanceof DismissSignal);
    }
}
