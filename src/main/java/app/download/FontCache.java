package app.download;

/** The shared cache FontDefaults builds: its two singletons and its size (20). */
public final class FontCache {
    public final SaverSwitch saver;
    public final int size;
    public final FontStyleDefaults defaults;

    public FontCache(SaverSwitch saver, int size, FontStyleDefaults defaults) {
        this.saver = saver;
        this.size = size;
        this.defaults = defaults;
    }
}
