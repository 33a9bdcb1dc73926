package app.download

/** What startDelayed waits on: one suspending awaitStart. */
interface StartSource {
    suspend fun awaitStart()
}
