package app.download;

/**
 * What a ResultMatcher matches and evaluates; nothing reads a member of it.
 */
public interface Expression {
}
