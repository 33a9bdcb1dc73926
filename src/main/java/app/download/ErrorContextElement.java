/*
 * Wraps a coroutine context and carries a throwable beside it. get, plus, minusKey and fold all
 * forward to the wrapped context, so the error cannot be seen through the CoroutineContext
 * interface and can only be read from the error field.
 */
package app.download;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ErrorContextElement implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable error;

    public ErrorContextElement(Throwable error, CoroutineContext delegate) {
        this.delegate = delegate;
        this.error = error;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Returns the delegate's own combined context, so the error field does not carry over into
        // the result.
        return this.delegate.plus(context);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }
}
