package app.download;

/**
 * Supertype of ThemeSpec; it declares nothing.
 */
public interface Spec {
}
