/*
 * Holds one shared static value, built once at class load from the node factory's singleton
 * instance.
 */
package app.download;

public abstract class AppGlobals {
    public static final LocalContentColorKey defaults;

    static {
        ComposeUiNodeFactory composeUiNodeFactory = ComposeUiNodeFactory.INSTANCE;
        defaults = new LocalContentColorKey(composeUiNodeFactory);
    }
}
