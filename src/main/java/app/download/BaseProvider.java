package app.download;

/**
 * Supertype of ListProvider; it declares nothing.
 */
public interface BaseProvider {
}
