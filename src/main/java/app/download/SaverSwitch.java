package app.download;

/** A singleton FontDefaults hands to its FontCache; only its INSTANCE is read. */
public final class SaverSwitch {
    public static final SaverSwitch INSTANCE = new SaverSwitch();

    private SaverSwitch() {
    }
}
