package app.download

import kotlinx.coroutines.delay

internal class FrameDelayCoroutine<R>(
    private val block: (Long) -> R,
) {
    /** The shape IoContextProvider builds it in: the block and a completion that is not used. */
    constructor(block: (Long) -> R, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(block)

    suspend fun run(): R {
        // This waits about one 60 Hz frame, then hands the current nanoTime to block.
        delay(16)
        return block(System.nanoTime())
    }
}
