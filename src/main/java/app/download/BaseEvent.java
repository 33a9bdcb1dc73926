package app.download;

/**
 * An empty abstract type that serves only as a common supertype.
 */
public abstract class BaseEvent {
}
