package app.download

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Deletes every file of the detail screen's task through the torrent engine, as IdSetCollector
 * does for a selected subset; DownloadPageAction runs it when every episode is selected.
 */
class AllEpisodesTask(private val viewModel: TaskDetailViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (file in viewModel.filesState.value as List<*>) viewModel.torrentEngine.deleteTask((file as TaskEntry).id)
    }
}
