/*
 * Pairs a Throwable with a handled flag, stored as a volatile int of 1 or 0, which the static
 * field updater can change atomically.
 */
package app.download;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledFailure {
    /**
     * The updater finds the field by this exact name, so renaming the field makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled$volatile");
    public final Throwable cause;
    private volatile int _handled$volatile;

    public HandledFailure(Throwable th, boolean z) {
        this.cause = th;
        this._handled$volatile = z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + this.cause + "]";
    }
}
