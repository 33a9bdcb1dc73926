package app.download;

import android.webkit.WebView;

/**
 * Posted by SnifferWebViewClient 2 s after the page finished. Players that set up late may only
 * now have their media elements; while nothing was sniffed, each one gets load() again so the
 * WebView requests its media and shouldInterceptRequest sees it.
 */
public final class DelayedMediaCheck implements Runnable {
    public final SnifferWebViewClient client;
    public final WebView view;

    public DelayedMediaCheck(SnifferWebViewClient client, WebView view) {
        this.client = client;
        this.view = view;
    }

    @Override
    public void run() {
        if (!client.tracker.hitUrls.isEmpty()) return;
        view.evaluateJavascript("document.querySelectorAll('video, audio, source').forEach(function(el){"
                + " try { el.muted = true; if ('preload' in el) el.preload = 'auto'; if (el.load) el.load(); } catch(e) {} });", null);
    }
}
