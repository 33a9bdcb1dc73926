package app.download

/** What startOwnerCoroutine starts: one suspending start. */
interface DownloadOwner {
    suspend fun start()
}
