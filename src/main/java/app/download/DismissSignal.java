package app.download;

/**
 * What Predicate tests its value against; it declares nothing.
 */
public interface DismissSignal {
}
