/*
 * Lets Java call the suspending coroutineScope builder. The block runs in a child scope, and its
 * result, or COROUTINE_SUSPENDED, goes back through the caller's continuation.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx.coroutines' coroutineScope(block) as StateHolder calls it. */
public final class ScopeUtils {
    private ScopeUtils() {
    }

    public static Object withScope(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
