/*
 * Holds a provider function, a config, a volatile cached result and its own lock object for a
 * lazily produced value; nothing here computes it.
 */
package app.download;

import kotlin.jvm.functions.Function1;

public final class LazyValue3 {
    public final Function1 provider;
    public final LazyConfig config;
    public volatile LazyResult cached;
    public final Object lock;

    public LazyValue3(Function1 provider, LazyConfig config) {
        this.provider = provider;
        this.config = config;
        this.lock = new Object();
    }
}
