package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Fills the detail screen's two path lines once: where the task's file is meant to be (save folder
 * and name, expectedPathState) and where it was found on disk (actualPathState). A missing task leaves both.
 */
class TaskLoadAction(private val viewModel: TaskDetailViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val task = viewModel.repository.database.getTaskById(viewModel.taskId) ?: return
        viewModel.expectedPathState.value = viewModel.repository.findPath(viewModel.taskId)
        viewModel.actualPathState.value = withContext(Dispatchers.IO, LocateFileTask(task.savePath, task.name)) ?: "未找到文件"
    }
}
