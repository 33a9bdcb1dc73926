package app.download

import kotlinx.coroutines.delay

class DelayedFlushTask(
    private val owner: TorrentEngine,
    private val delayMillis: Long
) {
    suspend fun execute() {
        // Waits the given delay before stopping everything.
        delay(delayMillis)
        owner.stopAll()
    }
}
