package app.download;

import kotlinx.coroutines.NotCompleted;

public final class ActiveState implements NotCompleted {
    /**
     * Shared singleton; its only behaviour is printing Active.
     */
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
