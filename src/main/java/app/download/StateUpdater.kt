/*
 * Tracks one press: waits for the first pointer down and consumes it. It stores a Press at that
 * position in the holder's state, then waits for the release or cancellation and consumes the up
 * event if one arrives.
 */
@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
package app.download

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class StateUpdater(
  private val stateHolder: PressStateHolder
) {
  suspend operator fun invoke(target: AwaitPointerEventScope) {
    val data = target.awaitFirstDown()
    data.consume()
    val press = PressInteraction.Press(data.position)
    stateHolder.pressState.current.value = press
    val up = target.waitForUpOrCancellation(PointerEventPass.Main)
    up?.consume()
  }
}
