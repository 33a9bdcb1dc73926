package app.download;

import kotlin.coroutines.Continuation;

/**
 * The suspend step ResumeContinuation re-enters: runOwner(owner, value, frame, continuation), the
 * static form of the owner's run.
 */
public interface CoroutineOwner {
    Object run(Object value, CallerFrame frame, Continuation continuation);

    static Object runOwner(CoroutineOwner owner, Object value, CallerFrame frame, Continuation continuation) {
        return owner.run(value, frame, continuation);
    }
}
