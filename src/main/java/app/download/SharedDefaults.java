/*
 * Holds one shared SizedCache built with the argument 22; loading the class also constructs a
 * DefaultsLoader.
 */
package app.download;

public abstract class SharedDefaults {
    public static final SizedCache DEFAULT_CACHE = new SizedCache(22);

    static {
        new DefaultsLoader();
    }
}
