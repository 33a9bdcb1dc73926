package app.download;

import kotlin.jvm.functions.Function2;

/**
 * Carries a throwable beside a context. Every lookup and combination goes to the delegate, so get,
 * plus, minusKey and fold never see the error.
 */
public final class ErrorContextElement implements CoroutineContextElement2 {
    public final CoroutineContextElement2 delegate;
    public final Throwable error;

    public ErrorContextElement(Throwable error, CoroutineContextElement2 delegate) {
        this.delegate = delegate;
        this.error = error;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContextElement2 plus(CoroutineContextElement2 context) {
        return this.delegate.plus(context);
    }

    @Override
    public final CoroutineContextElement2 minusKey(ContextKey key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }
}
