/*
 * Runs a stored action after a fixed 150-millisecond suspending delay.
 */
package app.download

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallbackTask(private val action: () -> Unit, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancellation during this wait skips the action entirely.
        delay(150L)
        action.invoke()
    }
}
