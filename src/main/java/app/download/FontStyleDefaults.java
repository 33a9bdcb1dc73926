package app.download;

/** A singleton FontDefaults hands to its FontCache; only its INSTANCE is read. */
public final class FontStyleDefaults {
    public static final FontStyleDefaults INSTANCE = new FontStyleDefaults();

    private FontStyleDefaults() {
    }
}
