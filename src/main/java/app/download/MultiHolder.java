package app.download;

/**
 * An R8-merged holder class: its kind picks which of the merged classes an instance is, and it
 * carries the one value it was built with (ConfigHolder's shared default is kind 23 over a
 * ConfigValues).
 */
public final class MultiHolder {
    public final int kind;
    public final Object value;

    public MultiHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
