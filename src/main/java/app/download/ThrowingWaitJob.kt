package app.download

class ThrowingWaitJob(private val waiter: EventSource) {
    // Collecting never completes normally; it only ends by cancellation
    suspend fun run(): Nothing {
        // The Nothing return type tells callers code after run() is unreachable.
        waiter.events.collect(EventCollector)
    }
}
