/*
 * Lifecycle whose state never changes: it always reports RESUMED and ignores removal. On
 * addObserver it calls the observer's onResume and then onCreate with the shared static owner, and
 * does not keep the observer. Only DefaultLifecycleObserver is accepted; any other observer type
 * causes IllegalArgumentException.
 */
package app.download;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [Lifecycle] implementation that is always [LifecycleState.RESUMED].
 */
public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle instance = new GlobalLifecycle(1);
    public static final GlobalOwner owner = new GlobalOwner();

    /**
     * Nothing is stored on add, so there is nothing to remove.
     */
    @Override
    public final void removeObserver(LifecycleObserver observer) {
        // No-op.
    }

    @Override
    public final void addObserver(LifecycleObserver observer) {
        if (!(observer instanceof DefaultLifecycleObserver)) {
            String message = observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.";
            throw new IllegalArgumentException(message.toString());
        } else {
            DefaultLifecycleObserver defaultLifecycleObserver = (DefaultLifecycleObserver) observer;
            // A null observer never reaches here, because instanceof rejects it first and it fails
            // with IllegalArgumentException.
            defaultLifecycleObserver.getClass();
            GlobalOwner owner = GlobalLifecycle.owner;
            Intrinsics.checkNotNullParameter(owner, "owner");
            defaultLifecycleObserver.onResume(owner);
            defaultLifecycleObserver.onCreate(owner);
        }
    }

    @Override
    public final Lifecycle.State getCurrentState() {
        return Lifecycle.State.RESUMED;
    }

    @Override
    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }

    public GlobalLifecycle(int type) {
        super();
    }
}
