package app.download;

import kotlin.coroutines.Continuation;

/**
 * The suspend step ResultContinuation re-enters: invoke(argument, continuation).
 */
public interface ResultOwner {
    Object invoke(Object argument, Continuation continuation);
}
