package app.download

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the links shared into the app into the home view model for as long as it lives: each
 * one fills the input field and offers to parse it (DownloadCallback kind 7).
 */
class IncomingLinkCollector(
    private val bus: IncomingLinkBus,
    private val viewModel: DownloadViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = bus.links.collect(DownloadCallback(7, viewModel))
}
