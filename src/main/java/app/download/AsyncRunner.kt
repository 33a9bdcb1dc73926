package app.download

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** `withContext(context) { … }` for a frame-delay block, as IoContextProvider calls it. */
internal object AsyncRunner {
    @JvmStatic
    suspend fun <R> runInContext(context: CoroutineContext, block: FrameDelayCoroutine<R>): R =
        withContext(context) { block.run() }
}
