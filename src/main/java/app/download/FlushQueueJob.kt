/*
 * Suspends until the queue store's flush call returns.
 */
package app.download

class FlushQueueJob(private val store: QueueStore) {
    suspend fun run() {
        store.flush()
    }
}
