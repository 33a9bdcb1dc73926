package app.download

/** What ReplayCoroutine runs: one suspending replay. */
interface ReplayTask {
    suspend fun replay()
}
