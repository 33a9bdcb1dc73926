package app.download

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * kotlinx's internal SafeCollector (the collector that checks each emission's context), built
 * and released through SafeCollectorHandles.
 */
class ContextCheckedCollector(collector: FlowCollector<Any?>, context: CoroutineContext) : FlowCollector<Any?> {
    private val safe: FlowCollector<Any?> = SafeCollectorHandles.create(collector, context)

    override suspend fun emit(value: Any?) = safe.emit(value)

    fun releaseIntercepted() {
        SafeCollectorHandles.releaseIntercepted(safe)
    }
}
