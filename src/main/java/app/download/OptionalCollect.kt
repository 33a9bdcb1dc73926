/*
 * Emits a Release for the stored Press into the owner's events flow, doing nothing when that flow
 * is null.
 */
package app.download

import androidx.compose.foundation.interaction.PressInteraction

class OptionalCollect(private val owner: EventSource, private val item: PressInteraction.Press) {
    suspend fun run() {
        val events = owner.events
        if (events != null) {
            events.emit(PressInteraction.Release(item))
        }
    }
}
