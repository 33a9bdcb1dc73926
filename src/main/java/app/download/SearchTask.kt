/*
 * Runs a plugin search on the IO dispatcher and writes the first page of results into the view
 * model's plugin state, clearing the loading flag whether the search succeeds or throws.
 */
package app.download

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SearchTask(
    private val owner: PluginSearchViewModel,
    private val query: String,
    private val keyword: String
) {
    suspend fun execute() {
        try {
            val engine = owner.pluginEngine
            val result = withContext(Dispatchers.IO, SearchRequest(engine, query, keyword, 0, null))
            // An error from the request takes priority; otherwise an empty result list yields a
            // not-found message and a non-empty list clears the error.
            owner.pluginsState.update { s -> s.copy(
                isLoading = false,
                results = result.response.results,
                hasMore = result.response.hasMore,
                page = 0,
                error = result.error ?: if (result.response.results.isEmpty()) "未找到相关资源" else null
            ) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            owner.pluginsState.update { s -> s.copy(isLoading = false, error = "搜索失败: ${e.message}") }
        }
    }
}
