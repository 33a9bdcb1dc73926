package app.download

import kotlinx.coroutines.CoroutineScope

/**
 * The notification's "pause all": every downloading or queued task is paused as the user would
 * pause it (reason 1).
 */
class PauseAllActiveTask(private val engine: TorrentEngine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val tasks = engine.repository.findTasksByStatus(1) + engine.repository.findTasksByStatus(0)
            for (task in tasks) engine.updateTaskState(1, task.id)
        } catch (e: Exception) {
            engine.appendLog("pauseAll", "Error", e)
        }
    }
}
