/*
 * Wraps a Callable as a two-argument suspend lambda so it can run as a coroutine body. invoke
 * first builds a fresh instance bound to the given continuation through create, then runs
 * invokeSuspend on it. invokeSuspend rethrows a failed incoming result before the Callable runs,
 * and otherwise returns the Callable's value directly.
 */
package app.download;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import java.util.concurrent.Callable;

public final class CallableSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callable $callable;

    public CallableSuspendLambda(Callable callable, Continuation continuation) {
        super(2, continuation);
        this.$callable = callable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallableSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallableSuspendLambda(this.$callable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            return this.$callable.call();
        } catch (Throwable thrown) {
            // Checked exceptions from call() leave through sneakyThrow unchanged. The
            // RuntimeException return type only lets this throw statement compile, because
            // sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
