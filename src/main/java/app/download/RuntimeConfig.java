package app.download;

/** The runtime level ConfigHolder reads (and discards) when it builds its default. */
public final class RuntimeConfig {
    public static int level;

    private RuntimeConfig() {}
}
