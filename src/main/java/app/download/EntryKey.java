package app.download;

/**
 * The key of a PendingEntry; nothing reads a member of it.
 */
public interface EntryKey {
}
