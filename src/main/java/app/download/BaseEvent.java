package app.download;

/**
 * An empty abstract type that serves only as a common supertype; sealed, so a `when` over its
 * subtypes needs no else.
 */
public abstract sealed class BaseEvent permits Enqueued, Duplicate, Failed {
}
