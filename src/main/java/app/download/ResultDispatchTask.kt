package app.download

class ResultDispatchTask(
    private val flow: ValueStream,
    private val fileRoot: ReplayTarget,
    private val value: Any?
) {
    suspend fun execute(scope: Any) {
        // Branches on the ordinal of the enum passed as scope; other ordinals throw.
        when ((scope as Enum<*>).ordinal) {
            // Ordinal 0 collects the stream into the target; ordinal 1 does nothing.
            0 -> flow.collect(fileRoot as ValueCollector)
            1 -> Unit
            // Without a value to restore, the replayed values are cleared instead.
            2 -> if (value === CoroutineSupport.EMPTY_MARKER) fileRoot.reset() else fileRoot.offer(value)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
