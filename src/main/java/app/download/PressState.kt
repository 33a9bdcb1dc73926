package app.download

/** A tap's press scope (foundation's PressGestureScopeImpl): ends the press as released or cancelled. */
interface PressState {
    fun release()

    fun cancel()
}
