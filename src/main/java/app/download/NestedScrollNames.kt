package app.download

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The names NestedScrollCoordinator (compose-ui's NestedScrollDispatcher, with its fling
// dispatch as hand-written state machines) gives the nested scroll node and its velocities.

/** The continuation its fling functions take. */
typealias ContinuationFrame = kotlin.coroutines.Continuation<Any?>

/** A nested scroll node (compose-ui's NestedScrollNode, a Modifier.Node). */
typealias ScrollNode = Modifier.Node

/** A Velocity as its packed x (high 32 bits) and y (low 32 bits) float bits. */
class VelocityValue(val packed: Long)

private fun Velocity.toValue(): VelocityValue =
    VelocityValue((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

private fun velocityOf(packed: Long): Velocity =
    Velocity(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

/**
 * NestedScrollCoordinator names the fling of two velocities (consumed, available) onPreFling and
 * the fling of one onPostFling; on the node they are onPostFling and onPreFling. Both run with
 * the caller's continuation and complete it with a [VelocityValue].
 */
fun ScrollNode.onPreFling(consumed: Long, available: Long, continuation: Continuation<Any?>): Any? =
    (suspend { (this as NestedScrollConnection).onPostFling(velocityOf(consumed), velocityOf(available)).toValue() })
        .startCoroutineUninterceptedOrReturn(continuation)

fun ScrollNode.onPostFling(available: Long, continuation: Continuation<Any?>): Any? =
    (suspend { (this as NestedScrollConnection).onPreFling(velocityOf(available)).toValue() })
        .startCoroutineUninterceptedOrReturn(continuation)

object UiUtils {
    /** The node's nearest attached ancestor of its kind (NestedScrollNode's parentNestedScrollNode). */
    fun findParent(node: ScrollNode): ScrollNode? =
        (node as TraversableNode).findNearestAncestor() as ScrollNode?
}
