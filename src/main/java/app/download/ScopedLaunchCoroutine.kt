/*
 * Runs a default-priority scroll on the job's scroll state with the job flagged active throughout,
 * then completes the job's controller and, whatever the outcome, closes it and clears both job
 * flags.
 */
package app.download

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

internal class ScopedLaunchCoroutine(
    private val job: ScopedJob,
    private val action: Any,
    private val dispatcher: Clampable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val parentJob = BorderModifier.jobOf(scope.coroutineContext)
        var cancellation: CancellationException? = null
        try {
            job.active = true
            job.scrollState.scroll(MutatePriority.Default, ScopedScrollBlock(action, job, dispatcher, parentJob))
            job.controller.complete()
        } catch (e: CancellationException) {
            // Kept so the finally block closes the controller with the cancellation cause; on
            // success or other exceptions it closes with null.
            cancellation = e
            throw e
        } finally {
            job.active = false
            job.controller.close(cancellation)
            job.running = false
        }
    }
}
