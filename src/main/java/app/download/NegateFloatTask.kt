package app.download

class NegateFloatTask(
    private val owner: ScrollCaptureSource
) {
    suspend fun execute(amount: Float): Float {
        // Fails with an illegal-state error when the node has no scroll-by action.
        val job = owner.node.config.props[ActionKeys.scrollBy] as (suspend (PointOffset) -> Any?)?
            ?: Failures.illegalState("Required value was null.")
        // On a reversed vertical range the requested amount is negated before scrolling.
        val isLrl = (owner.node.config[PropertyKeys.verticalScrollRange] as AxisRange).reversed
        val vel = PointOffset(PointOffsets.of(0f, if (isLrl) -amount else amount))
        // A reversed axis scrolls the other way, so the consumed amount is flipped back.
        return PointOffset.y((job(vel) as PointOffset).packed).let { if (isLrl) -it else it }
    }
}
