package app.download;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * The owner GlobalLifecycle passes to its observers; its lifecycle is GlobalLifecycle itself.
 */
public final class GlobalOwner implements LifecycleOwner {
    @Override
    public final Lifecycle getLifecycle() {
        return GlobalLifecycle.instance;
    }
}
