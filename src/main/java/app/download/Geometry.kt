package app.download

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density

/** Packed Size reads and Density's px-to-Dp conversion (value-class mangled) for Java callers (SegmentDrawFunction). */
object Geometry {
    /** Size.width of a packed Size: the float in the high 32 bits. */
    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size shr 32).toInt())

    /** Size.height of a packed Size: the float in the low 32 bits. */
    @JvmStatic
    fun height(size: Long): Float = Float.fromBits((size and 0xFFFFFFFFL).toInt())

    /** px.toDp() in the given density, as the Dp's float value. */
    @JvmStatic
    fun toDp(density: Density, px: Float): Float = with(density) { px.toDp().value }

    /** DrawScope.size as its packed long (width high, height low 32 bits). */
    @JvmStatic
    fun size(scope: DrawScope): Long = scope.size.let { (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xFFFFFFFFL) }
}
