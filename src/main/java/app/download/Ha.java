package app.download;

/**
 * An entry ContinuationStateMachine keeps across x3.l's suspension (savedEntry); nothing reads a member of it.
 */
public interface Ha {
}
