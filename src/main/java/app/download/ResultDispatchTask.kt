/*
 * Picks an action on a shared flow from the ordinal of the enum it receives: 0 pipes the source
 * flow into it, 1 does nothing, and 2 re-emits the stored value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.NO_VALUE

class ResultDispatchTask(
    private val flow: Flow<Any?>,
    private val fileRoot: MutableSharedFlow<Any?>,
    private val value: Any?
) {
    suspend fun execute(scope: Any) {
        when ((scope as Enum<*>).ordinal) {
            // This suspends until the source flow completes.
            0 -> flow.collect(fileRoot)
            1 -> Unit
            // Without a value to restore, the replayed values are cleared instead.
            2 -> if (value === NO_VALUE) fileRoot.resetReplayCache() else fileRoot.tryEmit(value)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
