package app.download;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The store FlushContinuation drains: one suspending drain, which the continuation calls
 * through the static drain(owner, continuation).
 */
public interface IndexedStore {
    Object drain(Continuation<? super Unit> continuation);

    static Object drain(IndexedStore owner, Continuation<? super Unit> continuation) {
        return owner.drain(continuation);
    }
}
