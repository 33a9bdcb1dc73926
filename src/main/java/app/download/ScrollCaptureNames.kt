package app.download

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.unit.IntRect

/** compose-ui's semantics and geometry names as the scroll-capture jobs use them. */
typealias ActionKeys = SemanticsActions
typealias PropertyKeys = SemanticsProperties
typealias AxisRange = ScrollAxisRange
typealias PointOffset = Offset

/** SemanticsActions.ScrollByOffset. */
val SemanticsActions.scrollBy get() = SemanticsActions.ScrollByOffset

/** SemanticsProperties.VerticalScrollAxisRange. */
val SemanticsProperties.verticalScrollRange get() = SemanticsProperties.VerticalScrollAxisRange

/** ScrollAxisRange.reverseScrolling. */
val ScrollAxisRange.reversed: Boolean get() = reverseScrolling

/** The configuration's properties by key (null for a key it doesn't hold). */
val SemanticsConfiguration.props: Map<SemanticsPropertyKey<*>, Any?> get() = associate { it.key to it.value }

/** IntRect.toAndroidRect(). */
fun IntRect.toRect(): android.graphics.Rect = toAndroidRect()

/** The offset itself: NegateFloatTask wraps what PointOffsets.of gives once more. */
fun PointOffset(offset: Offset): Offset = offset

/** The packed form of an Offset. */
val Offset.packed: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** The y of a packed Offset. */
fun Offset.Companion.y(packed: Long): Float = Float.fromBits(packed.toInt())

object PointOffsets {
    /** Offset(x, y). */
    @JvmStatic fun of(x: Float, y: Float): Offset = Offset(x, y)
}
