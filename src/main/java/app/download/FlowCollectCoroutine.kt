/*
 * Collects the source flow with FlowOps.collect, using a SinkCollector built around the event sink
 * as its collector.
 */
package app.download

import kotlinx.coroutines.CoroutineScope

internal class FlowCollectCoroutine(
    private val flow: SourceFlow,
    private val collector: EventSink,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = SinkCollector(collector, 1)
        FlowOps.collect(flow, adapter)
    }
}
