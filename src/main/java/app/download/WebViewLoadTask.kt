/*
 * Posts a script to the plugin engine's WebView, then suspends on the IO dispatcher in a wait step
 * given the clamped timeout, returning its result.
 */
package app.download

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

class WebViewLoadTask(
    private val engine: PluginEngine,
    private val script: String,
    private val timeoutMillis: Long
) {
    suspend fun execute(): Any? {
        val webView = engine.webViewEngine
        // Timeouts under one second are raised, so 200 becomes 1000.
        val timeout = timeoutMillis.coerceAtLeast(1000L)
        // A blank script returns an empty string without touching the WebView.
        if (script.isBlank()) return ""
        val result = CompletableDeferred<Any?>()
        val reference = AtomicReference<Any?>(null)
        // The script runs on the WebView's handler thread; the result is awaited off the main thread.
        webView.handler.post(ScriptRunnable(webView, result, reference, script, 1800L))
        return withContext(Dispatchers.IO, ScriptResultWait(timeout, script, webView, result, reference, null))
    }
}
