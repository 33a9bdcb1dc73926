package app.download

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.cancellation.CancellationException

internal class LoadPlaylistCoroutine(
    private val controller: PlaylistController,
    private val progress: FloatConsumer,
    private val listState: MutableState<List<PlaylistEntry>>,
    private val loadingState: MutableState<Boolean>,
) : suspend (Flow<*>) -> Unit {
    override suspend fun invoke(flow: Flow<*>) {
        progress.accept(0f)
        val pending = listState.value.last()
        controller.select(pending)
        controller.select(listState.value[listState.value.size - 2])
        try {
            flow.collect(FlowCollectorAdapter(loadingState, progress))
            loadingState.value = false
            // Only normal completion calls finish; cancellation clears the loading flag and propagates.
            controller.finish(pending, false)
        } catch (e: CancellationException) {
            loadingState.value = false
            throw e
        }
    }
}
