package app.download;

/**
 * Adds nothing to BorderModifier; it only gives subclasses this abstract type.
 */
public abstract class ContinuationBase extends BorderModifier {
}
