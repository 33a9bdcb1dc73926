package app.download;

public final class ActiveState implements ValueLabel {
    /**
     * Shared singleton; its only behaviour is printing Active.
     */
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
