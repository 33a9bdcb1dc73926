package app.download

/**
 * Runs the controller's scroll block with UserInput priority.
 */
internal suspend fun sendUserInput(controller: DragController, durationMs: Long) {
    controller.scrollState.scroll(ScrollSource.UserInput, durationBlock(durationMs))
}
