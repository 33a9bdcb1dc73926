/*
 * Turns a snapshot read over the list state into a flow and collects it with an adapter bound to
 * the view model and UI state.
 */
package app.download

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun ObserveStateCoroutine(
    flow: LazyListState,
    owner: PluginSearchViewModel,
    listener: State<UiState>,
) {
    val scoped = snapshotFlow(StopTaskAction(6, flow))
    val collector = FlowCollectorAdapter(owner, 0, listener)
    // snapshotFlow does not complete by itself, so this call suspends until it is cancelled.
    scoped.collect(collector)
}
