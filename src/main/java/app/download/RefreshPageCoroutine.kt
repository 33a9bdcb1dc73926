package app.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

private class RefreshPageCoroutine(
    private val state: UiState,
    private val viewModel: PluginSearchViewModel,
) {
    suspend fun run() {
        val state = state
        val ui = viewModel.ui
        try {
            // The page number is stored only on success, so after a failure the same page is
            // requested again.
            val nextPage = state.page + 1
            val response = withContext(Dispatchers.IO) {
                FetchPageAction(viewModel.pluginEngine, state.query, state.sourceId, nextPage).invoke()
            }
            // New results are appended to those already loaded.
            ui.update { it.copy(
                loadingMore = false,
                results = it.results + response.page.results,
                hasMore = response.page.hasMore,
                page = nextPage,
                totalLoaded = response.total,
            ) }
        } catch (e: Exception) {
            // A failure only clears loadingMore; loaded results are kept.
            ui.update { it.copy(loadingMore = false) }
        }
    }
}
