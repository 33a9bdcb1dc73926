/*
 * Handles uncaught exceptions on a plugin thread. It logs the throwable, stores it in errorRef,
 * and puts a fallback SearchOutcome, holding an empty SearchResponse and an error message, into
 * resultRef only if no result is set yet.
 */
package app.download;

import android.util.Log;

import com.quavotec.data.remote.SearchResponse;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.StringsKt;

public final class PluginExceptionHandler implements Thread.UncaughtExceptionHandler {
        public final String pluginName;
        public final AtomicReference errorRef;
        public final AtomicReference resultRef;

        public PluginExceptionHandler(String pluginName, AtomicReference errorRef, AtomicReference resultRef) {
            this.pluginName = pluginName;
            this.errorRef = errorRef;
            this.resultRef = resultRef;
        }

        @Override
        public final void uncaughtException(Thread thread, Throwable throwable) {
            Log.e("PluginEngine", "UNCAUGHT: Plugin thread exception for " + pluginName, throwable);
            // Each call overwrites errorRef, so it holds the latest throwable.
            errorRef.set(throwable);

            SearchResponse searchResponse = new SearchResponse();
            String message = throwable.getMessage();

            // The message is capped at 100 characters, e.g. a 250-character message keeps its
            // first 100; a null message uses the fixed fallback text.
            SearchOutcome emptyResult = new SearchOutcome(searchResponse, "插件未捕获异常：" + throwable.getClass().getSimpleName() + ": " + (message != null ? StringsKt.take(message, 100) : "未知"));

            // Store the error result unless another result is already set.
            while (!resultRef.compareAndSet(null, emptyResult)) {
                // compareAndSet fails only when resultRef is non-null, so the loop exits at once
                // and keeps the earlier result.
                if (resultRef.get() != null) break;
            }
        }
    }
