package app.download;

/**
 * Always reports inactive while still exposing its construction-time snapshot.
 */
public final class InactiveStateHolder
implements StateHolder {
    public final StateSnapshot snapshot;

    @Override
    public final boolean isActive() {
        return false;
    }

    public InactiveStateHolder(StateSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final StateSnapshot getSnapshot() {
        return this.snapshot;
    }
}
