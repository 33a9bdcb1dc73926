package app.download

import androidx.compose.foundation.gestures.Orientation
import kotlinx.coroutines.CoroutineScope

/** The draggable [DragScrollCoroutine] reports to: its per-drag callback, direction and axis. */
internal interface DragGestureDetector {
    val onDelta: suspend CoroutineScope.(Float) -> Unit
    val reverseDirection: Boolean
    val orientation: Orientation
}

/** An offset packed in a Long as Compose packs it: x in the high 32 bits, y in the low, as float bits. */
internal object PackedOffset {
    fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    fun times(packed: Long, factor: Float): Long =
        (x(packed) * factor).toRawBits().toLong().shl(32) or
            ((y(packed) * factor).toRawBits().toLong() and 0xFFFFFFFFL)
}
