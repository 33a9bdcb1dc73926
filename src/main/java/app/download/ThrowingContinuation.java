/*
 * Flow collector that fails on its first emit by throwing its stored cause, whatever value is
 * emitted.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowingContinuation implements FlowCollector {
    public final Throwable cause;

    public ThrowingContinuation(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        try {
            // The catch receives exactly cause, so sneakyThrow rethrows the original object
            // whether it is checked or not; a null cause makes throw raise NullPointerException
            // instead.
            throw this.cause;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
