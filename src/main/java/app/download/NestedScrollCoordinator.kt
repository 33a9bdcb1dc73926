/*
 * Relays fling velocity to the nearest ancestor of the attached `parent` node and exposes a
 * coroutine scope through `scopeRef`. Both fling methods are suspend state machines with their own
 * frame class. At label 0 they find the ancestor and call it, and at label 1 they unpack the
 * resumed `VelocityValue`. With no attached parent or no ancestor, they return a zero velocity at
 * once.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.download

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Forwards fling dispatch to the attached parent nested scroll node and exposes the coroutine scope
 * attached to the nested scroll modifier.
 */
class NestedScrollCoordinator {
    /**
     * Built with `this`; the `coroutineScope` getter reads its value through `ValueSupplier`.
     */
    var scopeRef: ScopeSource = ScopeLambda(29, this)
    var parent: Modifier.Node? = null
    var scope: CoroutineScope? = null
    /**
     * Throws with the quoted message whenever the supplier yields null.
     */
    val coroutineScope: CoroutineScope
        get() = (scopeRef as ValueSupplier).get() as CoroutineScope?
            ?: error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")



    /**
     * Returns COROUTINE_SUSPENDED or a VelocityValue. Without an attached parent nested scroll node, the
     * result is zero velocity and the call never suspends.
     */
    fun preFling(preScroll: Long, fling: Long, scrollablePadding: Continuation<Any?>): Any? {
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
                var target: Modifier.Node? = null
                // A detached parent is treated the same as no parent, so no ancestor lookup
                // happens.
                if (attached != null && attached.isAttached) {
                    target = (attached as TraversableNode).findNearestAncestor() as Modifier.Node?
                }
                if (target == null) {
                    velocity = 0L
                } else {
                    frame.label = 1
                    // Calls the ancestor's `onPostFling` with both values; the label is stored
                    // first so a resume goes to label 1.
                    result = target.onPostFling(preScroll, fling, frame)
                    if (result === intrinsics) {
                        return intrinsics
                    }
                    // Handles onPostFling returning without suspending. The same unpacking happens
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
        // The packed long is wrapped again in a new `VelocityValue` for the caller.
        return VelocityValue(velocity)
    }

    /**
     * Works the same way as preFling, but passes only the consumed value to onPreFling.
     */
    fun postFling(consumed: Long, parentState: Continuation<Any?>): Any? {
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
                var target: Modifier.Node? = null
                if (attached != null && attached.isAttached) {
                    target = (attached as TraversableNode).findNearestAncestor() as Modifier.Node?
                }
                if (target == null) {
                    velocity = 0L
                } else {
                    frame.label = 1
                    // Calls the ancestor's `onPreFling` with `consumed` only; label 1 later
                    // unpacks its result.
                    result = target.onPreFling(consumed, frame)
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
        // Returns zero velocity whenever no attached parent or ancestor exists.
        return VelocityValue(velocity)
    }
}
