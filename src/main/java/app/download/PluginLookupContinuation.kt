package app.download

import com.quavotec.data.remote.ParseResponse
import com.quavotec.data.remote.PluginInfo
import java.util.ArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 插件查询逻辑（属于业务逻辑）：依次用每个插件查询，返回首个有结果的插件，否则返回最后的错误信息
 */
class PluginLookupContinuation(
    val plugins: ArrayList<PluginInfo>,
    val pluginRepo: DownloadViewModel,
) {
    suspend fun invoke(): LookupResult {
        val repo = pluginRepo
        var error: String? = null
        for (plugin in plugins) {
            // text comes from an exception or a result message. It replaces the stored error, and
            // then the next plugin is tried.
            val text: String? = try {
                val repository = repo.pluginEngine
                val id = plugin.id
                val keyword = repo.magnetUri
                val searchResult = withContext(Dispatchers.IO) { PluginSearchTask(repository, id, keyword) }
                // The first plugin with a non-empty results list wins, and later plugins
                // are not queried.
                if (!searchResult.response.results.isEmpty()) {
                    return LookupSuccess(searchResult, plugin)
                }
                // A response error takes precedence over the result message.
                val responseError = searchResult.response.error
                if (responseError != null) {
                    error = responseError
                    continue
                }
                searchResult.error
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed search shows up here as an exception. It is routed to the message
                // branch instead of ending the lookup. Exceptions without a message are skipped
                // and keep the previous error text.
                e.message?.take(120)
            }
            if (text != null) error = text
        }
        // Once all plugins are tried, the last recorded error is returned. It is
        // null if none gave one, which includes an empty plugin list.
        return LookupFailure(error)
    }
}

/** Runs one installed parse plugin on the link (30 s budget). */
fun PluginSearchTask(engine: PluginEngine, pluginId: String, link: String): ParseOutcome {
    val script = engine.configRepository.readPluginScript(pluginId) ?: return ParseOutcome(ParseResponse(), "插件未安装")
    return PluginEngine.parseWithTimeout(engine, script, pluginId, link)
}

/** Outcome of trying the parse plugins on a link (PluginParseTask). */
sealed interface LookupResult
class LookupSuccess(val output: ParseOutcome, val plugin: PluginInfo) : LookupResult
class LookupFailure(val reason: String?) : LookupResult
object Timeout : LookupResult

suspend fun DownloadViewModel.callPlugin(plugins: List<PluginInfo>): LookupResult =
    PluginLookupContinuation(ArrayList(plugins), this).invoke()

/** DownloadViewModel's plugin parse of an http(s) link. */
suspend fun PluginEngine.parseTask(viewModel: DownloadViewModel) = PluginParseTask(viewModel).run()
