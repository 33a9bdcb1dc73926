package app.download;

/**
 * Collector that drops every value and returns at once.
 */
public final class NoOpSuspendFunction implements ValueUpdater {
    public static final NoOpSuspendFunction INSTANCE = new NoOpSuspendFunction();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = (Unit) obj;
        return Unit.INSTANCE;
    }
}
