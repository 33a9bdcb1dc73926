/*
 * Lazy whose initializer may run on several threads at once, but only the first result to land in
 * b is kept and returned to every caller. After a successful store the initializer is dropped.
 */
package app.download;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue
implements Lazy,
Serializable {
    public volatile Lambda initializer;
    // named "b" because VALUE_UPDATER looks the field up by that name
    public volatile Object b;
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER;

    @Override
    public final Object getValue() {
        Object current = this.b;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        Lambda initializer = this.initializer;
        // A null initializer is skipped, and b is returned as it stands.
        if (initializer != null) {
            Object computed = ((Function0)initializer).invoke();
            AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
            do {
                if (updater.compareAndSet(this, uninitialized, computed)) {
                    this.initializer = null;
                    return computed;
                }
            } while (updater.get(this) == uninitialized);
        }
        return this.b;
    }

    @Override
    public final boolean isInitialized() {
        return this.b != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        String string = this.b != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
        return string;
    }

    static {
        VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "b");
    }
}
