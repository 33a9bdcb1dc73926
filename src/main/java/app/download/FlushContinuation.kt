/*
 * Wraps a single call to `IndexedStore.drain` for `owner` as a two-argument suspend lambda.
 * `invoke` creates a fresh instance and starts it at label 0. If `drain` suspends, label 1 picks
 * up its result, rethrows a failure, and then returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.download

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Runs [IndexedStore.drain] for [owner].
 */
@Suppress("ClassName")
class FlushContinuation(
    val owner: IndexedStore,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not started and 1 means waiting for `drain`; any other value throws.
     */
    var label: Int = 0

    override fun create(state: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The state argument is ignored; only `owner` and the completion are carried over.
        return FlushContinuation(owner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as FlushContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw result: the value, or a Result.Failure holding the exception.
        val r: Any? = result.value
        val intrinsics = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                if (r is Result.Failure) throw r.exception
                label = 1
                // The label is set before the call, because `drain` may resume this continuation
                // before it returns.
                if (IndexedStore.drain(owner, this@FlushContinuation) == intrinsics) {
                    return intrinsics
                }
            }
            // The value produced by `drain` is dropped, so completion always yields Unit.
            1 -> if (r is Result.Failure) throw r.exception
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
