package app.download;

/** compose-saveable's autoSaver(): the value itself is saved. */
public final class SaverDefaults {
    public static final SaverImpl AUTO_SAVER = new SaverImpl((scope, value) -> value, 0, value -> value);

    private SaverDefaults() {}
}
