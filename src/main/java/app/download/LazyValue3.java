package app.download;

public final class LazyValue3 {
    public final HistoryClickListener provider;
    public final LazyConfig config;
    /**
     * Volatile so a value written under the lock is visible to other threads.
     */
    public volatile LazyResult cached;
    public final Object lock;

    public LazyValue3(HistoryClickListener provider, LazyConfig config) {
        this.provider = provider;
        this.config = config;
        this.lock = new Object();
    }
}
