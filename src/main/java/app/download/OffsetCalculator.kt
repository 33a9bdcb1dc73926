package app.download

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * A PopupPositionProvider whose value-class-mangled calculatePosition is bridged to a Java-legal
 * calculateOffset over packed longs (x high 32 bits, y low 32 bits), as FixedOffsetCalculator declares it.
 */
abstract class OffsetCalculator : PopupPositionProvider {
    abstract fun calculateOffset(windowGlobalBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, contentSize: Long): Long

    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val packed = calculateOffset(anchorBounds, pack(windowSize.width, windowSize.height), layoutDirection, pack(popupContentSize.width, popupContentSize.height))
        return IntOffset((packed shr 32).toInt(), packed.toInt())
    }

    private fun pack(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}
