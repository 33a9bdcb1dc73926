package app.download

/**
 * Hands each item event to the listener until the source reports a terminal event.
 */
internal class EventLoopCoroutine(
    private val stateHolder: ValueHolder,
    private val source: EventSource,
) : suspend ((ItemEvent) -> Unit) -> Unit {

    override suspend fun invoke(listener: (ItemEvent) -> Unit) {
        while (true) {
            val state = stateHolder.value
            // Only these two states end the loop; other non-item states are skipped.
            if (state is CompletedEvent || state is CancelledEvent) return
            (state as? ItemEvent)?.let { listener(it) }
            // Each pass advances the source exactly once.
            stateHolder.value = source.nextEvent?.invoke()
        }
    }
}
