package app.download;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The worker of PluginEngine.searchWithTimeout: runs the search and stores its outcome. A throwable
 * that escapes reaches the thread's PluginExceptionHandler, which keeps it in error.
 */
public final class SearchRunnable implements Runnable {
    public final AtomicReference<SearchOutcome> result;
    public final PluginEngine engine;
    public final String script;
    public final String pluginId;
    public final String keyword;
    public final int page;
    public final AtomicReference<Throwable> error;

    public SearchRunnable(AtomicReference<SearchOutcome> result, PluginEngine engine, String script, String pluginId,
                          String keyword, int page, AtomicReference<Throwable> error) {
        this.result = result;
        this.engine = engine;
        this.script = script;
        this.pluginId = pluginId;
        this.keyword = keyword;
        this.page = page;
        this.error = error;
    }

    @Override
    public void run() {
        result.set(engine.search(page, script, pluginId, keyword));
    }
}
