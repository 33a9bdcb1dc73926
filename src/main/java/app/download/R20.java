package app.download;

/**
 * The byte callback SeekableSource's seeks take; nothing calls a member of it.
 */
public interface R20 {
}
