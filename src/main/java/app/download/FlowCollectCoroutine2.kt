package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class FlowCollectCoroutine2(
    private val action: DownloadConfirmAction,
    private val block: suspend (magnet: String) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        // This holder is shared by the collector across all emissions.
        val magnet = ValueHolder()
        val flow = action.toFlow()
        flow.collect(MagnetCollector(magnet, scope, block))
    }
}

/** kotlinx's ChannelFlowTransformLatest (Kotlin-internal), as the Flow it is. */
private typealias DownloadConfirmAction = Flow<*>

/** ChannelFlowOperator's protected upstream flow. */
private fun DownloadConfirmAction.toFlow(): Flow<Any?> {
    val field = Class.forName("kotlinx.coroutines.flow.internal.ChannelFlowOperator").getDeclaredField("flow")
    field.isAccessible = true
    return field.get(this) as Flow<Any?>
}

/**
 * kotlinx's transformLatest collect lambda (the body EventAdapter kind 0 copies): cancels and joins
 * the previous child, then launches the next undispatched, holding its job in [magnet].
 */
private class MagnetCollector(
    private val magnet: ValueHolder,
    private val scope: CoroutineScope,
    private val block: suspend (magnet: String) -> Unit,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val previous = magnet.value as Job?
        if (previous != null) {
            previous.cancel(EventAdapterHandles.childCancelled())
            previous.join()
        }
        magnet.value = scope.launch(start = CoroutineStart.UNDISPATCHED) { block(value as String) }
    }
}
