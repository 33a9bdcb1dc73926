package app.download;

/**
 * A shared traverse key (SingletonSupplier's EMPTY_INSTANCE): one of the companion objects R8 merged
 * into one class, told apart by kind. Only its identity counts.
 */
public final class NodeKey {
    public final int kind;

    public NodeKey(int kind) {
        this.kind = kind;
    }
}
