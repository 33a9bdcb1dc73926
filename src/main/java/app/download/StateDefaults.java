/*
 * Lazily built default state value. It is created with LazyThreadSafetyMode.NONE, without locking,
 * so the first access must come from a single thread.
 */
package app.download;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class StateDefaults {
    public static final Object EMPTY_VALUE = LazyKt.lazy(LazyThreadSafetyMode.NONE, Initializers.STATE_DEFAULT);
}
