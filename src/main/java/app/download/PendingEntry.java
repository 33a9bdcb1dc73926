/*
 * Pairs a key and a value with a timestamp. pending starts true and is the only field that can
 * change afterwards.
 */
package app.download;

public final class PendingEntry {
    public final EntryKey key;
    public final EntryValue value;
    public final long timestampMillis;
    public boolean pending;

    public PendingEntry(EntryKey entryKey, EntryValue entryValue, long j) {
        this.key = entryKey;
        this.value = entryValue;
        this.timestampMillis = j;
        this.pending = true;
    }
}
