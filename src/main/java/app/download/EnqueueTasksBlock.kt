package app.download

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine TaskAction kind 7 launches on the parse screen's view model scope: the given files
 * are enqueued as download tasks.
 */
class EnqueueTasksBlock(
    private val viewModel: DownloadViewModel,
    private val tasks: List<TorrentFile>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.enqueueTasks(tasks)
    }
}
