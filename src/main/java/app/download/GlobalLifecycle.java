package app.download;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [Lifecycle] implementation that is always [LifecycleState.RESUMED].
 */
public final class GlobalLifecycle extends BaseLifecycle {
    public static final GlobalLifecycle instance = new GlobalLifecycle(1);
    public static final GlobalOwner owner = new GlobalOwner();

    /**
     * Observers are never stored, so there is nothing to remove.
     */
    @Override
    public final void removeObserver(Observer observer) {
        // No-op.
    }

    /**
     * The state is always RESUMED, so an accepted observer gets onResume and then onCreate at once
     * and is not kept. Any observer that is not an OwnerLifecycleObserver is rejected.
     */
    @Override
    public final void addObserver(Observer observer) {
        if (!(observer instanceof OwnerLifecycleObserver)) {
            String message = observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.";
            throw new IllegalArgumentException(message.toString());
        } else {
            OwnerLifecycleObserver defaultLifecycleObserver = (OwnerLifecycleObserver) observer;
            defaultLifecycleObserver.getClass();
            GlobalOwner owner = GlobalLifecycle.owner;
            Intrinsics.checkNotNullParameter(owner, "owner");
            defaultLifecycleObserver.onResume(owner);
            defaultLifecycleObserver.onCreate(owner);
        }
    }

    @Override
    public final LifecycleState getLifecycleState() {
        return LifecycleState.RESUMED;
    }

    @Override
    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }

    public GlobalLifecycle(int type) {
        super(type);
    }
}
