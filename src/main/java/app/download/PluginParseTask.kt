/*
 * Runs a link through installed parse plugins and writes the outcome into the view model's UI
 * state. It sets loading, picks enabled installed plugins of type parse from the current config,
 * prefers those whose URL pattern matches, and waits up to 60 seconds for callPlugin. A success
 * stores all results selected, saves a history entry and caches per-URL request headers in
 * RefererLookup; timeout or failure sets an error.
 */
package app.download

import com.quavotec.data.remote.AppConfig
import com.quavotec.data.remote.ParseResult
import com.quavotec.data.remote.PluginInfo
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

class PluginParseTask(private val owner: DownloadViewModel) {
    suspend fun run() {
        val u = owner
        u._uiState.update { it.copy(isLoading = true, error = null, hasBaseFolder = true) }
        val installedIds = u.configRepository.installedIdsFlow.value
        val config: AppConfig? = u.configRepository.configFlow.value
        // A null config yields no plugins, so the early return below sets an error.
        val parsePlugins: List<PluginInfo> = (config?.plugins ?: emptyList()).filter { it.id in installedIds && it.enabled && it.type == "parse" }

        if (parsePlugins.isEmpty()) {
            u._uiState.update { it.copy(isLoading = false, error = "未安装解析插件，请在发现页安装") }
            return
        }

        // 优先使用 URL 匹配的插件
        val targetPlugins = parsePlugins.filter { p ->
            u.matchesUrlPattern(p)
        }.ifEmpty { parsePlugins }

        val result = withTimeoutOrNull(60_000L) {
            u.callPlugin(targetPlugins)
        } ?: Timeout
        when (result) {
            Timeout -> u._uiState.update { it.copy(isLoading = false, error = "解析超时（60 秒），请检查网络或更换插件") }
            is LookupSuccess -> {
                val output = result.output
                val plugin = result.plugin
                // Every result starts selected: three results give the set {0, 1, 2}.
                val defaultSel = output.response.results.indices.toSet()
                val first: ParseResult? = output.response.results.firstOrNull()
                val title = first?.title ?: "解析结果"
                u.settingsRepository.addParseHistory(u.magnetUri, title, plugin.name)
                // 记录需要额外请求头的播放地址
                for (r in output.response.results) {
                    if (!r.url.isBlank() && (!r.referer.isBlank() || !r.userAgent.isBlank())) {
                        val referer = r.referer.trim()
                        val userAgent = r.userAgent.trim()
                        val headers = RefererHeaders(referer, userAgent)
                        // A referer or user agent made only of spaces passes the outer check but
                        // is skipped here after trimming; writes are synchronized on the cache
                        // object itself.
                        if (referer.isBlank() && userAgent.isBlank()) continue
                        synchronized(RefererLookup.cache) {
                            RefererLookup.cache[r.url] = headers
                        }
                    }
                }
                u._uiState.update { it.copy(
                    isLoading = false,
                    torrentName = title,
                    fileCount = output.response.results.size,
                    hasBaseFolder = true,
                    pluginResults = output.response.results,
                    pluginName = plugin.name,
                    pluginSelectedIndices = defaultSel,
                ) }
            }
            is LookupFailure -> u._uiState.update { it.copy(isLoading = false, error = result.reason ?: "所有解析插件均无法处理此链接") }
        }
    }
}
