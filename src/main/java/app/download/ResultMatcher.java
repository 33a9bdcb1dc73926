package app.download;

/**
 * Matches an expression and evaluates the ones it matches; EmptyResult matches none.
 */
public abstract class ResultMatcher {
    public abstract boolean matches(Expression expression);

    public abstract Object evaluate(Expression expression);
}
