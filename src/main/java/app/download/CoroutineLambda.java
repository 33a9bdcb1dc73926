/*
 * Suspend lambda taking a FlowCollector and a Continuation. Its body only rethrows a failed
 * incoming result and otherwise completes with Unit. invoke builds a fresh instance through create
 * and runs the body at once.
 */
package app.download;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;

public final class CoroutineLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineLambda coroutineLambda = (CoroutineLambda) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutineLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CoroutineLambda(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    /**
     * The arity passed to SuspendLambda is supplied by the caller. create always passes 2.
     */
    public CoroutineLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
