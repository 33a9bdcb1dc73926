package app.download;

/** The value behind ConfigHolder's shared default: built from one int (6 there). */
public final class ConfigValues {
    public final int value;

    public ConfigValues(int value) {
        this.value = value;
    }
}
