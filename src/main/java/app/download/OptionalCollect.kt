package app.download

class OptionalCollect(private val owner: EventSource, private val item: StartEvent) {
    suspend fun run() {
        val events = owner.events
        // Nothing is emitted when there is no event sink.
        if (events != null) {
            events.emit(EndEvent(item))
        }
    }
}
