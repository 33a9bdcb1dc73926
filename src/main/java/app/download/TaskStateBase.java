package app.download;

/**
 * Base of TaskStateHolder, which gets all of its state from here; the code shows none, so it
 * declares none.
 */
public abstract class TaskStateBase {
}
