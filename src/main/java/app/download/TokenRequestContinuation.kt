package app.download

@Suppress("ClassName")
class TokenRequestContinuation(
    val store: PluginEngine,
    val request: RequestNode,
    completion: Completion?
) : SuspendBlock(2, completion), SuspendBiFunction {
    var label: Int = 0
    var item: Any? = null

    override fun create(item: Any?, completion: Completion): Completion {
        val continuation = TokenRequestContinuation(store, request, completion)
        continuation.item = item
        return continuation
    }

    override fun invoke2(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Completion) as TokenRequestContinuation).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * item is a Notice pair. first must be a RequestItem, and second is passed unchanged to
     * store.process along with the request's config. There is one suspension point, and the result
     * is discarded.
     */
    override fun invokeSuspend(r: Any?): Any? {
        val intrinsics = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                KotlinUtils.throwOnFailure(r)
                val pair = item as Notice
                val key = pair.first as RequestItem
                val config = request.config
                label = 1
                if (store.process(config, key, pair.second, this) === intrinsics) {
                    return intrinsics
                }
            }
            1 -> KotlinUtils.throwOnFailure(r)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitValue.INSTANCE
    }
}
