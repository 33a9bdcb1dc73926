/*
 * Runs one predictive-back gesture: it resets progress to zero, readies the top back-stack entry
 * and the one beneath it for transition, and collects the gesture flow into progress and loading
 * state. Normal completion clears loading and pops the top entry.
 */
package app.download

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.cancellation.CancellationException

internal class NavHostPredictiveBackBlock(
    private val controller: ComposeNavigator,
    private val progress: MutableFloatState,
    private val listState: MutableState<List<NavBackStackEntry>>,
    private val loadingState: MutableState<Boolean>,
) : suspend (Flow<*>) -> Unit {
    override suspend fun invoke(flow: Flow<*>) {
        progress.floatValue = 0f
        // Captured before collecting, so the entry popped is the one on top when the gesture
        // began. Needs at least two entries, since the next line reads index size - 2.
        val pending = listState.value.last()
        controller.prepareForTransition(pending)
        controller.prepareForTransition(listState.value[listState.value.size - 2])
        try {
            flow.collect(FlowCollectorAdapter(loadingState, progress))
            loadingState.value = false
            // Only normal completion calls popBackStack; cancellation clears the loading flag and propagates.
            controller.popBackStack(pending, false)
        } catch (e: CancellationException) {
            loadingState.value = false
            throw e
        }
    }
}
