package app.download

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * StateHolder.scroll's body (DefaultScrollableState.scroll): under the holder's mutex at the given priority,
 * the block runs in the holder's scroll scope with the scrolling state set, and cleared again on every exit.
 */
class ScopedLaunchAction(
    private val holder: StateHolder,
    private val priority: MutatePriority,
    private val block: suspend ScrollScope.() -> Unit,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.gate.mutateWith(holder.callbacks, priority) {
            holder.enabledState.value = true
            try {
                block()
            } finally {
                holder.enabledState.value = false
            }
        }
    }
}
