package app.download;

import kotlin.coroutines.Continuation;

/**
 * The suspend step ResultContinuation2 re-enters: run(a, b, continuation).
 */
public interface Step {
    Object run(Object first, Object second, Continuation continuation);
}
