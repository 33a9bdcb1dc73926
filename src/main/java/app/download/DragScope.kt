package app.download

/** The scope of a DragController block: waits for the pointer to go up, or cancels the drag. */
interface DragScope {
    suspend fun awaitUpOrCancellation(): Any?

    fun cancelDrag()
}
