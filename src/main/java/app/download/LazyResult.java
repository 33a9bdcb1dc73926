package app.download;

/**
 * What a LazyValue3 caches; nothing reads a member of it.
 */
public interface LazyResult {
}
