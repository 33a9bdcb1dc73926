/*
 * Final subclass of TaskStateBase that declares no members of its own.
 */
package app.download;

public final class TaskStateHolder extends TaskStateBase {
}
