package app.download;

public final class EmptyResult extends ResultMatcher {
    public static final EmptyResult INSTANCE = new EmptyResult();

    @Override
    public final boolean matches(Expression expression) {
        // Never matches, so evaluate is reached only by misuse and throws.
        return false;
    }

    @Override
    public final Object evaluate(Expression expression) {
        throw new IllegalStateException("");
    }
}
