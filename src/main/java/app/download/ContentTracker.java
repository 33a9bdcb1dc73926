package app.download;

/**
 * The R8-merged class ContentHolder builds (kind 7) from its three parts. Its callers call it
 * UrlTracker, a name that is the sniffer's tracker here.
 */
public final class ContentTracker {
    public final ok0 first;
    public final qk0 second;
    public final AV third;
    public final int kind;

    public ContentTracker(ok0 first, qk0 second, AV third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
