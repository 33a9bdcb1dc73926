/*
 * A RecordBase record carrying one mutable nanos value.
 */
package app.download;

public final class DeadlineTimeout
extends RecordBase {
    public long nanos;
}
