package app.download;

/**
 * The value of a PendingEntry; nothing reads a member of it.
 */
public interface EntryValue {
}
