package app.download;

/**
 * Holds a lifecycle owner together with the observer registration made for it.
 */
public final class Pair {
    public final LifecycleOwner first;
    public final ObserverRegistration second;

    public Pair(LifecycleOwner lifecycleOwner, ObserverRegistration registration) {
        first = lifecycleOwner;
        second = registration;
    }
}
