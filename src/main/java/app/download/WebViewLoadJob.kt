/*
 * Posts a page loader to the plugin WebView engine's handler, then waits on the IO dispatcher for
 * its result, with both sides sharing a URL tracker and a deferred.
 */
package app.download

import com.quavotec.service.WebViewEngine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebViewLoadJob(
    private val plugin: PluginEngine,
    private val url: String?,
    private val timeoutMillis: Long
) {
    suspend fun run(): Any {
        val engine: WebViewEngine = plugin.webViewEngine
        // A null url throws here, while a blank one returns an empty list.
        val pageUrl = url!!
        // Timeout is floored at 2000 ms, so 500 becomes 2000.
        val timeout = timeoutMillis.coerceAtLeast(2000L)
        if (pageUrl.isBlank()) {
            return emptyList<Any>()
        }
        // Shared between the loader posted to the main thread and the waiting coroutine
        val session = UrlTracker()
        val completion = CompletableDeferred<Any?>()
        engine.handler.post(PageLoadRunnable(engine, completion, session, timeout, pageUrl))
        return withContext(Dispatchers.IO, PageResultAwaiter(timeout, session, completion, null))
    }
}
