package app.download

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Keeps the detail screen's file list current while the view model lives: every task added from
 * the same link as the screen's task (the files of one torrent), in the order they were added, or
 * the task alone when it has no link.
 */
class CollectStateAction(private val viewModel: TaskDetailViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.observeAllTasks().collect { tasks ->
            val task = tasks.firstOrNull { it.id == viewModel.taskId } ?: return@collect
            val group = if (task.magnetUri.isBlank()) listOf(task) else tasks.filter { it.magnetUri == task.magnetUri }
            viewModel.filesState.value = group.sortedBy { it.id }.map {
                TaskEntry(it.id, it.name, CacheInfo.of(it.totalSize).text, it.downloadedSize, it.totalSize, it.speed, it.status, it.status == 3)
            }
        }
    }
}
