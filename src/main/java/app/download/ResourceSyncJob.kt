package app.download

class ResourceSyncJob(
    private val client: ActionCallback,
    private val pressed: Pressed
) {
    suspend fun run() {
        // Suspends for as long as emit does; its exceptions propagate.
        client.emit(pressed)
    }
}
