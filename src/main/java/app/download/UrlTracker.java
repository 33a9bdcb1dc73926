package app.download;

import android.webkit.WebView;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One webview.sniff page load: the media URLs its WebView requested (SnifferWebViewClient adds
 * them off the UI thread), when the first and the latest new one arrived (0 = none yet), and the
 * WebView, so a caller can reach the page being sniffed.
 */
public final class UrlTracker {
    public final Set<String> hitUrls = Collections.synchronizedSet(new LinkedHashSet<>());
    public final AtomicLong firstHitTime = new AtomicLong();
    public final AtomicLong lastHitTime = new AtomicLong();
    public volatile WebView webView;
}
