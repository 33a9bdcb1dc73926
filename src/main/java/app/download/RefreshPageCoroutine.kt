/*
 * Loads the next page of plugin search results on the IO dispatcher and appends it to
 * pluginsState, advancing page and hasMore. Any exception only clears isLoadingMore, leaving
 * results and page unchanged.
 */
package app.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class RefreshPageCoroutine(
    private val state: UiState,
    private val viewModel: PluginSearchViewModel,
) {
    suspend fun run() {
        val state = state
        val ui = viewModel.pluginsState
        try {
            // The page comes from the state passed in, not from pluginsState.
            val nextPage = state.page + 1
            val response = withContext(Dispatchers.IO) {
                SearchRequest(viewModel.pluginEngine, state.pluginId, state.query, nextPage, null).invoke(this)
            }
            ui.update { it.copy(
                isLoadingMore = false,
                results = it.results + response.response.results,
                hasMore = response.response.hasMore,
                page = nextPage,
            ) }
        } catch (e: Exception) {
            ui.update { it.copy(isLoadingMore = false) }
        }
    }
}
