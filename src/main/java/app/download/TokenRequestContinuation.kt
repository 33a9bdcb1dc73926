/*
 * Acts as a two-argument suspend lambda that passes one request pair to `store.process` together
 * with the node's `config`. `create` saves the first argument as `item`. `invokeSuspend` then
 * unpacks it and suspends until `process` finishes, and the result is dropped.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.download

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation

@Suppress("ClassName")
class TokenRequestContinuation(
    val store: RequestStore,
    val request: RequestNode,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    /**
     * Set only by `create`; it must be a `Pair` whose first element is a `RequestItem`.
     */
    var item: Any? = null

    override fun create(item: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = TokenRequestContinuation(store, request, completion as Continuation<Any?>)
        continuation.item = item
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as TokenRequestContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(r: Result<Any?>): Any? {
        val intrinsics = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                r.getOrThrow()
                // A value that is not a pair, or has the wrong key type, fails here with a cast
                // error.
                val pair = item as Pair<*, *>
                val key = pair.first as RequestItem
                val config = request.config
                label = 1
                // The second element of the pair is passed through untyped, and label 1 is stored
                // before the call in case it suspends.
                if (store.process(config, key, pair.second, this) === intrinsics) {
                    return intrinsics
                }
            }
            // On resume, only a failure matters; a success value is ignored and Unit is returned.
            1 -> r.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
