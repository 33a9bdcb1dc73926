package app.download

import com.quavotec.data.remote.SearchResult

/** Plugin search screen state (PluginSearchViewModel.pluginsState). Pages count from 0. */
data class UiState(
    val isLoading: Boolean = false,
    val query: String = "",
    val pluginId: String = "",
    val results: List<SearchResult> = emptyList(),
    val hasMore: Boolean = false,
    val page: Int = 0,
    val error: String? = null,
    val isLoadingMore: Boolean = false,
)
