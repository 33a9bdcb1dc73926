/*
 * Waits inside a pointer-input scope until the pressed pointer is lifted or the gesture is
 * cancelled. On lift it consumes the up change, releases the press state and reports the up
 * position. On cancel it cancels the press state and reports the original down position.
 */
package app.download

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun probeResult(
    scope: CoroutineScope,
    onSuccess: (Offset) -> Unit,
    onFailure: ((Offset) -> Unit)?,
    source: PointerInputChange,
    target: PressState,
    d: AwaitPointerEventScope
): Unit? {
    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
    val match = d.waitForUpOrCancellation(PointerEventPass.Main)
    // Returns Unit on a lift. On cancel it returns the failure callback's result, or null when
    // there is no callback.
    return if (match != null) {
        match.consume()
        scope.launch { target.release() }
        onSuccess(match.position)
        Unit
    } else {
        scope.launch { target.cancel() }
        onFailure?.invoke(source.position)
    }
}
