package app.download

/** What FlushQueueJob flushes: one suspending flush. */
interface QueueStore {
    suspend fun flush()
}
