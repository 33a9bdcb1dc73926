/*
 * Collects the flow source through FlowSupport, using a FlowCollectBody built from the caller's
 * scope, block, transform and options.
 */
package app.download

import kotlinx.coroutines.CoroutineScope

class FlowCollectTask2(
    private val flow: FlowSource,
    private val block: SuspendBlock,
    private val transform: Transform,
    private val options: CollectOptions
) {
    suspend fun execute(scope: CoroutineScope) {
        FlowSupport.collect(flow, FlowCollectBody(scope, block, transform, options, null))
    }
}
