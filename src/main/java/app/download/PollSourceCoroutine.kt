package app.download

import kotlinx.coroutines.CompletableDeferred

internal class PollSourceCoroutine(
    private val source: CompletableDeferred<*>,
) {
    /**
     * Suspends until source is completed and returns its value.
     */
    suspend fun run() = source.await()
}
