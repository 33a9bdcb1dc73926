@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.download

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Forwards fling dispatch to the attached parent [ScrollNode] and exposes the coroutine scope
 * attached to the nested scroll modifier.
 */
class NestedScrollCoordinator {
    var scopeRef: ScopeSource = ScopeLambda(29, this)
    var parent: ScrollNode? = null
    var scope: CoroutineScope? = null
    /**
     * Throws while scopeRef yields null, which the message ties to no dispatcher being attached
     * yet.
     */
    val coroutineScope: CoroutineScope
        get() = (scopeRef as ValueSupplier).get() as CoroutineScope?
            ?: error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")



    /**
     * Returns COROUTINE_SUSPENDED or a VelocityValue. Without an attached parent ScrollNode, the
     * result is zero velocity and the call never suspends.
     */
    fun preFling(preScroll: Long, fling: Long, scrollablePadding: ContinuationFrame): Any? {
        val frame: PreFlingFrame =
            if (scrollablePadding is PreFlingFrame && (scrollablePadding.label and Int.MIN_VALUE) != 0) {
                scrollablePadding.label -= Int.MIN_VALUE
                scrollablePadding
            } else {
                PreFlingFrame(this, scrollablePadding)
            }
        var result = frame.result
        val intrinsics = COROUTINE_SUSPENDED
        val velocity: Long
        when (frame.label) {
            0 -> {
                if (result is Result.Failure) throw result.exception
                val attached = parent
                var target: ScrollNode? = null
                // A detached parent is never searched, so flings are not passed upward while it is
                // detached.
                if (attached != null && attached.isAttached) {
                    target = UiUtils.findParent(attached) as ScrollNode?
                }
                if (target == null) {
                    velocity = 0L
                } else {
                    frame.label = 1
                    result = target.onPreFling(preScroll, fling, frame)
                    if (result === intrinsics) {
                        return intrinsics
                    }
                    // Handles onPreFling returning without suspending. The same unpacking happens
                    // on the resume path at label 1.
                    velocity = (result as VelocityValue).packed
                }
            }
            1 -> {
                if (result is Result.Failure) throw result.exception
                velocity = (result as VelocityValue).packed
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return VelocityValue(velocity)
    }

    /**
     * Works the same way as preFling, but passes only the consumed value to onPostFling.
     */
    fun postFling(consumed: Long, parentState: ContinuationFrame): Any? {
        val frame: PostFlingFrame =
            if (parentState is PostFlingFrame && (parentState.label and Int.MIN_VALUE) != 0) {
                parentState.label -= Int.MIN_VALUE
                parentState
            } else {
                PostFlingFrame(this, parentState)
            }
        var result = frame.result
        val intrinsics = COROUTINE_SUSPENDED
        val velocity: Long
        when (frame.label) {
            0 -> {
                if (result is Result.Failure) throw result.exception
                val attached = parent
                var target: ScrollNode? = null
                if (attached != null && attached.isAttached) {
                    target = UiUtils.findParent(attached) as ScrollNode?
                }
                if (target == null) {
                    velocity = 0L
                } else {
                    frame.label = 1
                    result = target.onPostFling(consumed, frame)
                    if (result === intrinsics) {
                        return intrinsics
                    }
                    velocity = (result as VelocityValue).packed
                }
            }
            1 -> {
                if (result is Result.Failure) throw result.exception
                velocity = (result as VelocityValue).packed
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return VelocityValue(velocity)
    }
}
