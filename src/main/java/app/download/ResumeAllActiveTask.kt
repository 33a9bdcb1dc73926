package app.download

import kotlinx.coroutines.CoroutineScope

/**
 * The notification's "resume all": every paused task is put back into the queue and started
 * (cancelTask restarts a task).
 */
class ResumeAllActiveTask(private val engine: TorrentEngine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            for (task in engine.repository.findTasksByStatus(2)) engine.cancelTask(task.id)
        } catch (e: Exception) {
            engine.appendLog("resumeAll", "Error", e)
        }
    }
}
