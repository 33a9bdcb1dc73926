package app.download

import com.quavotec.data.remote.SearchResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** One page of a plugin search: the installed script run by PluginEngine with its 30 s timeout. */
class SearchRequest(
    private val engine: PluginEngine,
    private val pluginId: String,
    private val keyword: String,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> SearchOutcome {
    override suspend fun invoke(scope: CoroutineScope): SearchOutcome {
        val script = engine.configRepository.readPluginScript(pluginId)
            ?: return SearchOutcome(SearchResponse(), "插件未安装")
        return PluginEngine.searchWithTimeout(engine, script, pluginId, keyword, page)
    }
}
