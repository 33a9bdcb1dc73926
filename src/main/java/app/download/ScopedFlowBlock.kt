package app.download

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * kotlinx's transformLatest child block (ChannelFlowTransformLatest.flowCollect's launch): runs
 * the flow's transform for one value into the downstream collector. [flow] is the
 * ChannelFlowTransformLatest (Kotlin-internal); its private transform is read through
 * EventAdapterHandles. The completion argument of its SuspendLambda shape is not used.
 */
class ScopedFlowBlock(
    private val flow: Flow<*>,
    private val collector: FlowCollector<Any?>,
    private val value: Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val transform = EventAdapterHandles.transform(flow) as suspend (FlowCollector<Any?>, Any?) -> Unit
        transform(collector, value)
    }
}
