package app.download;

/**
 * Identity element for modifier chains. Folding returns the seed unchanged, every predicate holds,
 * and then() yields the other modifier as is.
 */
public final class EmptyModifier implements Modifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    @Override
    public final Object foldIn(Object initial, SuspendBiFunction operation) {
        return initial;
    }

    @Override
    public final boolean matches(HistoryClickListener predicate) {
        return true;
    }

    @Override
    public final Modifier then(Modifier other) {
        return other;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
