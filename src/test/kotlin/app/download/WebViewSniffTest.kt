/*
 * Runs a plugin script whose run calls webview.sniff on a worker thread, while the test thread
 * drives the main looper and plays the page's traffic through the WebViewClient. The sniff's
 * poller is found by scanning the main message queue for a DelayedFlushTask2 callback, which holds
 * the tracker and its WebView. The test then checks that only the media URL comes back, that the
 * sniff ends well before its timeout, and that the WebView is destroyed.
 */
package app.download

import android.net.Uri
import android.os.Looper
import android.os.Message
import android.webkit.WebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WebViewSniffTest {
    /**
     * A minimal subresource request: not the main frame, no gesture, GET with no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The tracker of the sniff whose poller waits in the main queue. */
    private fun sniffSession(): UrlTracker? {
        // Walks the main looper's pending messages by reflection, from mMessages along each next
        // link.
        var m = ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")
        while (m != null) {
            (m.callback as? DelayedFlushTask2)?.let { return it.`$tracker` }
            m = ReflectionHelpers.getField<Message?>(m, "next")
        }
        return null
    }

    @Test
    fun sniffGivesThePluginTheMediaUrlThePageRequested() = BackendFixture().use { backend ->
        val engine = backend.engine()
        val script = "var plugin = { run: function (url) { return JSON.stringify(webview.sniff(url, 60000)); } };"
        val out = AtomicReference<ToolOutcome>()
        // runTool blocks until the sniff ends, so it runs on its own thread while the main looper
        // is idled here.
        val worker = thread { out.set(PluginEngine.runTool(engine, script, "s", "https://site.example/watch/42")) }
        val main = shadowOf(Looper.getMainLooper())
        var session: UrlTracker? = null
        // Idles the main looper until the sniff has posted its poller.
        while (session == null) { main.idle(); Thread.sleep(20); session = sniffSession() }
        // Robolectric's WebView loads nothing: the test plays the browser.
        val webView = session.webView
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://site.example/watch/42", null)
        client.shouldInterceptRequest(webView, request("https://cdn.example/v/index.m3u8?t=1"))
        // A poster image request, which must not end up in the result.
        client.shouldInterceptRequest(webView, request("https://img.example/poster.jpg"))
        client.onPageFinished(webView, "https://site.example/watch/42")
        // 3.5 s without a new media URL ends the sniff, long before its 60 s timeout.
        val finished = System.currentTimeMillis()
        // Advances the looper clock by 100 ms per round until the worker returns.
        while (worker.isAlive) { main.idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        // Under 20 s of real time, far below the script's 60 000 ms timeout.
        assertTrue(System.currentTimeMillis() - finished < 20000)
        assertEquals("""["https://cdn.example/v/index.m3u8?t=1"]""", out.get().message)
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }
}
