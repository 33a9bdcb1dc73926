package app.download;

/**
 * The type of Defaults.DEFAULT_VALUE, built from one int (0 there).
 */
public final class pK {
    public final int value;

    public pK(int value) {
        this.value = value;
    }
}
