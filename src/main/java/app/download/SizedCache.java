package app.download;

/** An R8 lambda-group kind that SharedDefaults only constructs (SizedCache(22)). */
public final class SizedCache {
    public final int kind;

    public SizedCache(int kind) {
        this.kind = kind;
    }
}
