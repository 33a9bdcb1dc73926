/*
 * Immutable pair that stores a lifecycle owner and an observer registration as given, in first and
 * second.
 */
package app.download;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerPair {
    public final LifecycleOwner first;
    public final ObserverRegistration second;

    public LifecycleOwnerPair(LifecycleOwner lifecycleOwner, ObserverRegistration registration) {
        first = lifecycleOwner;
        second = registration;
    }
}
