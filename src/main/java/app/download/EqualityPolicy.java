package app.download;

/** structuralEqualityPolicy(), as SnapshotStates.mutableStateOf takes it. */
public final class EqualityPolicy {
    public static final EqualityPolicy INSTANCE = new EqualityPolicy();

    private EqualityPolicy() {}
}
