package app.download

/**
 * Runs [IndexedStore.drain] for [owner].
 */
@Suppress("ClassName")
class FlushContinuation(
    val owner: IndexedStore,
    completion: Completion?,
) : SuspendBlock(2, completion), SuspendBiFunction {
    var label: Int = 0

    /**
     * The incoming state is ignored. Each invocation gets a fresh instance bound only to owner.
     */
    override fun create(state: Any?, completion: Completion): Completion {
        return FlushContinuation(owner, completion)
    }

    override fun invoke2(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Completion) as FlushContinuation).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Label 1 is the resume after drain. Its result is dropped and Unit is returned.
     */
    override fun invokeSuspend(r: Any?): Any? {
        val intrinsics = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                KotlinUtils.throwOnFailure(r)
                label = 1
                if (IndexedStore.drain(owner, this@FlushContinuation) == intrinsics) {
                    return intrinsics
                }
            }
            1 -> KotlinUtils.throwOnFailure(r)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitValue.INSTANCE
    }
}
