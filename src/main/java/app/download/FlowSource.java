package app.download;

import kotlin.coroutines.Continuation;

/**
 * The suspend step FlowCollectContinuation re-enters: awaitNext(time, continuation).
 */
public interface FlowSource {
    Object awaitNext(long time, Continuation continuation);
}
