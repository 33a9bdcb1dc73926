package app.download

class DelayedFlushTask(
    private val owner: TorrentEngine,
    private val delayMillis: Long
) {
    suspend fun execute() {
        // Waits the given delay on the repository before stopping everything.
        owner.repository.waitFor(delayMillis, 0)
        TorrentEngine.stopAll(owner)
    }
}
