package app.download;

/**
 * Adds no members to BaseType.
 */
public final class DefaultBase extends SavedStateBase {
}
