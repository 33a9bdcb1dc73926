/*
 * Inside a user-input priority scroll on the owner's drag controller, waits up to delayMillis for
 * an up or cancellation, and calls cancelDrag when nothing comes back.
 */
package app.download

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.withTimeoutOrNull

internal class SendUserInputJob(
    private val owner: DragHost,
    private val delayMillis: Long,
) {
    suspend fun run() {
        val controller = owner.dragController
        controller.scroll(MutatePriority.UserInput) {
            val released = withTimeoutOrNull(delayMillis) {
                awaitUpOrCancellation()
            }
            if (released == null) {
                cancelDrag()
            }
        }
    }
}
