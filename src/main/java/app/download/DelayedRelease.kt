/*
 * Sets the task's status to 0 in the repository, then starts the engine's ticker.
 */
package app.download

class DelayedRelease(private val owner: TorrentEngine, private val taskId: Long) {
    suspend fun run() {
        owner.repository.updateStatus(taskId, 0)
        owner.startTicker()
    }
}
