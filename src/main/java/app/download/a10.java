package app.download;

/**
 * The input type of Transform.transform; nothing reads a member of it.
 */
public interface a10 {
}
