/*
 * Swaps the press held in the state: an existing press is emitted wrapped in a DelegatingHolder
 * and cleared, then a new press built from newValue is emitted and stored.
 */
package app.download

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class StateUpdateCoroutine(
    private val stateHolder: MutableState<PressInteraction.Press?>,
    private val newValue: Long,
    private val emitter: ActionCallback?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val chain = stateHolder.value
        if (chain != null) {
            val delegate = DelegatingHolder(chain)
            emitter?.emit(delegate)
            stateHolder.value = null
        }
        val interaction = PressInteractionPress(newValue)
        emitter?.emit(interaction)
        stateHolder.value = interaction
    }
}
