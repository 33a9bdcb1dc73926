package app.download

import kotlinx.coroutines.delay

internal class FrameDelayCoroutine<R>(
    private val block: (Long) -> R,
) {
    suspend fun run(): R {
        // This waits about one 60 Hz frame, then hands the current nanoTime to block.
        delay(16)
        return block(System.nanoTime())
    }
}
