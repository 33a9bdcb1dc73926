package app.download

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quavotec.service.WebViewEngine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

// The WebView side of the plugins' webview.* bridge (WebViewLoadJob: sniff, WebViewLoadTask:
// fetch). Pages load in a throw-away WebView on the engine's main-thread handler.

/** Media URLs one sniffing page load has requested, and its WebView. */
class LoadSession(capacity: Int) {
    val urls: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet(capacity))
    @Volatile var webView: WebView? = null
}

@SuppressLint("SetJavaScriptEnabled")
private fun newWebView(engine: WebViewEngine, onRequest: (String) -> Unit, onFinished: (WebView) -> Unit): WebView {
    val webView = WebView(engine.context)
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.settings.mediaPlaybackRequiresUserGesture = false
    webView.webViewClient = object : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            onRequest(request.url.toString())
            return null
        }

        override fun onPageFinished(view: WebView, url: String) = onFinished(view)
    }
    return webView
}

/** Loads the page and records each request whose URL looks like media. */
class PageLoadRunnable(
    private val engine: WebViewEngine,
    private val completion: CompletableDeferred<Any?>,
    private val session: LoadSession,
    private val timeout: Long,
    private val pageUrl: String,
) : Runnable {
    override fun run() {
        val webView = newWebView(engine, { url ->
            if (WebViewEngine.mediaUrlPattern.matcher(url).find() || WebViewEngine.streamHintPattern.matcher(url).find()) {
                session.urls.add(url)
            }
        }) { }
        session.webView = webView
        webView.loadUrl(pageUrl)
        // Requests keep coming after the page finished; the result is taken when the time is up.
        engine.handler.postDelayed({ completion.complete(session.urls.toList()) }, timeout)
    }
}

/** Waits for the sniffed URLs, at most timeout ms, then drops the WebView. */
class PageResultAwaiter(
    private val timeout: Long,
    private val session: LoadSession,
    private val completion: CompletableDeferred<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val result = withTimeoutOrNull(timeout + 1000L) { completion.await() } ?: session.urls.toList()
        session.webView?.let { wv -> wv.post { wv.destroy() } }
        return result
    }
}

/** Loads the page and, settleMillis after it finished, reads its HTML into the reference. */
class ScriptRunnable(
    private val engine: WebViewEngine,
    private val result: CompletableDeferred<Any?>,
    private val reference: AtomicReference<Any?>,
    private val pageUrl: String,
    private val settleMillis: Long,
) : Runnable {
    override fun run() {
        val webView = newWebView(engine, { }) { view ->
            engine.handler.postDelayed({
                view.evaluateJavascript("document.documentElement.outerHTML") { json ->
                    val html = runCatching { org.json.JSONTokener(json).nextValue() as? String }.getOrNull() ?: ""
                    reference.set(html)
                    result.complete(html)
                    view.destroy()
                }
            }, settleMillis)
        }
        reference.set(webView)
        webView.loadUrl(pageUrl)
    }
}

/** Waits for the page HTML, at most timeout ms; "" when it did not come. */
class ScriptResultWait(
    private val timeout: Long,
    @Suppress("UNUSED_PARAMETER") script: String,
    private val engine: WebViewEngine,
    private val result: CompletableDeferred<Any?>,
    private val reference: AtomicReference<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        withTimeoutOrNull(timeout) { result.await() } ?: run {
            // Timed out: the page's WebView is still loading; drop it.
            (reference.get() as? WebView)?.let { wv -> engine.handler.post { wv.destroy() } }
            ""
        }
}
