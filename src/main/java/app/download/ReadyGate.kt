package app.download

/** Suspends until the pager's first layout (foundation's awaitScrollDependencies). */
interface ReadyGate {
    suspend fun awaitReady()
}
