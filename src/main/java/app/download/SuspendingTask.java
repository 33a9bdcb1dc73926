package app.download;

import kotlin.coroutines.Continuation;

/**
 * The suspend step SuspendContinuation re-enters: execute(argument, continuation).
 */
public interface SuspendingTask {
    Object execute(Object argument, Continuation continuation);
}
