/*
 * Shared flow collector that takes each emitted Unit and does nothing with it, returning at once
 * without suspending; any non-Unit value fails the cast.
 */
package app.download;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpSuspendFunction implements FlowCollector {
    public static final NoOpSuspendFunction INSTANCE = new NoOpSuspendFunction();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = (Unit) obj;
        return Unit.INSTANCE;
    }
}
