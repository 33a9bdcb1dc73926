package app.download;

/**
 * An item ContinuationStateMachine keeps across x3.l's suspension (savedItem); nothing reads a member of it.
 */
public interface mK {
}
