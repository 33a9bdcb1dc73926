package app.download

/** The handle ReleaseHandleJob releases first, when there is one. */
interface StreamRequest {
    fun release()
}
