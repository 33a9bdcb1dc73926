/*
 * Suspending-style callback that receives each emitted value with a continuation.
 */
package app.download;

import kotlin.coroutines.Continuation;

public interface ValueUpdater {
    Object emit(Object value, Continuation continuation);
}
