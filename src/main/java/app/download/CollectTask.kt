/*
 * Suspends on ClientAwait.await for this task's client and returns its result.
 */
package app.download

class CollectTask(private val task: HlsTask) {
    suspend fun execute(): Any? {
        val client = task.client
        return ClientAwait.await(client)
    }
}
