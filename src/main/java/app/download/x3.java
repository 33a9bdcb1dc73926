package app.download;

import kotlin.coroutines.Continuation;

/**
 * The suspend step ContinuationStateMachine re-enters: l(continuation).
 */
public interface x3 {
    Object l(Continuation continuation);
}
