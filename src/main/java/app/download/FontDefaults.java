package app.download;

public abstract class FontDefaults {
    /**
     * One shared cache instance; every user of DEFAULT sees the same entries.
     */
    public static final FontCache DEFAULT = new FontCache(SaverSwitch.INSTANCE, 20, FontStyleDefaults.INSTANCE);
}
