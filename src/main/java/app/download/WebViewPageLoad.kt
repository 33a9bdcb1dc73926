package app.download

import android.annotation.SuppressLint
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

@SuppressLint("SetJavaScriptEnabled")
private fun newWebView(engine: WebViewEngine, client: WebViewClient): WebView {
    val webView = WebView(engine.context)
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.webViewClient = client
    return webView
}

/** Calls onFinished once a page has loaded. */
private class PageFinishedClient(private val onFinished: (WebView) -> Unit) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) = onFinished(view)
}

/**
 * Loads the page in a WebView whose SnifferWebViewClient records the media URLs it requests;
 * DelayedFlushTask2 completes with them once the page has gone quiet and drops the WebView, or
 * when timeout ms are up, with whatever was found.
 */
class PageLoadRunnable(
    private val engine: WebViewEngine,
    private val completion: CompletableDeferred<Any?>,
    private val session: UrlTracker,
    private val timeout: Long,
    private val pageUrl: String,
) : Runnable {
    override fun run() {
        val webView = newWebView(engine, SnifferWebViewClient(session, engine))
        session.webView = webView
        webView.loadUrl(pageUrl)
        engine.handler.post(DelayedFlushTask2(completion, session, { webView.destroy() }, engine))
        engine.handler.postDelayed({ if (completion.complete(session.hitUrls.toList())) webView.destroy() }, timeout)
    }
}

/** Waits for the sniffed URLs, at most a second past the timeout (the main thread may be busy). */
class PageResultAwaiter(
    private val timeout: Long,
    private val session: UrlTracker,
    private val completion: CompletableDeferred<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any =
        withTimeoutOrNull(timeout + 1000L) { PollSourceCoroutine(completion).run() } ?: session.hitUrls.toList()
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
        val webView = newWebView(engine, PageFinishedClient { view ->
            engine.handler.postDelayed({
                view.evaluateJavascript("document.documentElement.outerHTML") { json ->
                    val html = runCatching { org.json.JSONTokener(json).nextValue() as? String }.getOrNull() ?: ""
                    reference.set(html)
                    result.complete(html)
                    view.destroy()
                }
            }, settleMillis)
        })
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
