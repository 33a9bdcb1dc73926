/*
 * Caches one value from a wrapped javax.inject Provider, running its factory at most once per
 * wrapper.
 */
package app.download;

import javax.inject.Provider;

public final class ScopedProvider
implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value;
    public volatile Provider factory;

    /**
     * Already-scoped providers come back as they are, so wrapping twice adds no second cache.
     */
    public static Provider of(Provider provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.value = UNINITIALIZED;
        scopedProvider.factory = provider;
        return scopedProvider;
    }

    // double-checked locking: the factory runs at most once
    @Override
    public final Object get() {
        Object current = this.value;
        Object uninitialized = UNINITIALIZED;
        if (current == uninitialized) {
            synchronized (this) {
                current = this.value;
                if (current == uninitialized) {
                    current = this.factory.get();
                    // The factory may call get on this provider again on the same thread, since
                    // the lock is reentrant. If that inner call stored a different value, the
                    // clash is reported rather than silently overwritten.
                    Object previous = this.value;
                    if (previous != uninitialized && previous != current) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previous + " & " + current + ". This is likely due to a circular dependency.");
                    }
                    this.value = current;
                    // Dropping the factory lets it be collected once the value is known.
                    this.factory = null;
                }
            }
        }
        return current;
    }
}
