package app.download

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The calls NestedScrollCoordinator (compose-ui's NestedScrollDispatcher, with its fling
// dispatch as hand-written state machines) makes on the parent nested scroll node (compose-ui's
// NestedScrollNode, a Modifier.Node), and its velocities.

/** A Velocity as its packed x (high 32 bits) and y (low 32 bits) float bits. */
class VelocityValue(val packed: Long)

private fun Velocity.toValue(): VelocityValue =
    VelocityValue((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

private fun velocityOf(packed: Long): Velocity =
    Velocity(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

/**
 * The node's onPostFling(consumed, available) and onPreFling(available) (NestedScrollCoordinator's
 * preFling dispatches the first, its postFling the second). Both run with the caller's
 * continuation and complete it with a [VelocityValue].
 */
fun Modifier.Node.onPostFling(consumed: Long, available: Long, continuation: Continuation<Any?>): Any? =
    (suspend { (this as NestedScrollConnection).onPostFling(velocityOf(consumed), velocityOf(available)).toValue() })
        .startCoroutineUninterceptedOrReturn(continuation)

fun Modifier.Node.onPreFling(available: Long, continuation: Continuation<Any?>): Any? =
    (suspend { (this as NestedScrollConnection).onPreFling(velocityOf(available)).toValue() })
        .startCoroutineUninterceptedOrReturn(continuation)
