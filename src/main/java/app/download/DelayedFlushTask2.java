/*
 * Polls every 500 ms on the WebView engine's handler until the URLs collected by a UrlTracker have
 * gone quiet. It then completes the deferred with a list of those URLs and runs the flusher.
 * Polling stops as soon as the deferred is completed, whether by this task or by other code,
 * because run returns without posting itself again.
 */
package app.download;

import com.quavotec.service.WebViewEngine;

import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CompletableDeferred;

public final class DelayedFlushTask2 implements Runnable {
    public final Runnable $flusher;
    public final CompletableDeferred $task;
    public final UrlTracker $tracker;
    public final WebViewEngine webViewEngine;

    public DelayedFlushTask2(CompletableDeferred playbackSource, UrlTracker urlTracker, Runnable stopTaskAction, WebViewEngine webViewEngine) {
        this.$task = playbackSource;
        this.$tracker = urlTracker;
        this.$flusher = stopTaskAction;
        this.webViewEngine = webViewEngine;
    }

    @Override
    public final void run() {
        if (this.$task.isCompleted()) {
            return;
        }
        long now = System.currentTimeMillis();
        UrlTracker tracker = this.$tracker;
        long firstFoundAt = ((AtomicLong) tracker.firstHitTime).get();
        long lastFoundAt = ((AtomicLong) tracker.lastHitTime).get();
        // A first hit time of 0 or less means nothing has been found yet, so the task keeps
        // polling.
        if (firstFoundAt > 0) {
            Set foundUrls = (Set) tracker.hitUrls;
            // Finish once URLs were found and none arrived for 3.5 seconds.
            if (!foundUrls.isEmpty() && now - lastFoundAt >= 3500) {
                foundUrls.size();
                // The set is copied into a list at completion, so URLs added later do not reach
                // the result.
                this.$task.complete(CollectionsKt.toList(foundUrls));
                this.$flusher.run();
                return;
            }
        }
        this.webViewEngine.handler.postDelayed(this, 500L);
    }
}
