package app.download

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The home view model's start-up: from then on the max-concurrent setting reaches the download
 * engine (DownloadCallback kind 10), for as long as the view model lives.
 */
class InitTask(
    private val viewModel: DownloadViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.settingsRepository.setting4.collect(DownloadCallback(10, viewModel.torrentEngine))
}
