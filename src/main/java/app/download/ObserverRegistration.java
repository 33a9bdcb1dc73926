package app.download;

/**
 * The registration LifecycleOwnerPair keeps beside its owner; nothing reads a member of it.
 */
public interface ObserverRegistration {
}
