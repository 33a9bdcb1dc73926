package app.download;

/**
 * Supertype of SizedItem (which declares size() itself); it declares nothing.
 */
public interface Sized {
}
