/*
 * Wraps a downstream collector in kotlinx's SafeCollector bound to a coroutine context, and later
 * releases that collector's intercepted continuation. Only a collector from create may go to
 * releaseIntercepted, whose cast throws on anything else.
 */
package app.download;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.SafeCollector;

/** kotlinx's SafeCollector is Kotlin-internal (public in bytecode): Java builds and releases it. */
public final class SafeCollectorHandles {
    private SafeCollectorHandles() {
    }

    public static FlowCollector<Object> create(FlowCollector<Object> collector, CoroutineContext context) {
        return new SafeCollector<>(collector, context);
    }

    public static void releaseIntercepted(FlowCollector<Object> collector) {
        ((SafeCollector<Object>) collector).releaseIntercepted();
    }
}
