package app.download

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** `RectangleShape` under its obfuscated holder name. */
object Jk0 {
    @JvmField val g: Shape = RectangleShape

    /** packInts(x, y): x in the high 32 bits, y in the low 32 (an IntSize/IntOffset value; PainterDrawLambda). */
    @JvmStatic fun k(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}
