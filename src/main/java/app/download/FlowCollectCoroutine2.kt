package app.download

import kotlinx.coroutines.CoroutineScope

private class FlowCollectCoroutine2(
    private val action: DownloadConfirmAction,
    private val block: suspend (magnet: String) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        // This holder is shared by the collector across all emissions.
        val magnet = ValueHolder<String?>()
        val flow = action.toFlow()
        flow.collect(MagnetCollector(magnet, scope, block))
    }
}
