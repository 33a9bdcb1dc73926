package app.download;

/**
 * The config a LazyValue3 is built with; nothing reads a member of it.
 */
public interface LazyConfig {
}
