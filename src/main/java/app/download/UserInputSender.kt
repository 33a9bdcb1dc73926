package app.download

import androidx.compose.foundation.MutatePriority

/**
 * Runs the controller's scroll block with UserInput priority.
 */
internal suspend fun sendUserInput(controller: DragController, durationMs: Long) {
    controller.scrollState.scroll(MutatePriority.UserInput, durationBlock(durationMs))
}
