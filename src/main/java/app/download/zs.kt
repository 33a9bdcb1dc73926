package app.download

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * DrawStyle members as StrokeTextStyle reads them: `a` is Fill, and a Stroke's cap and join as the
 * packed ints it compares (Butt/Miter 0, Round 1, Square/Bevel 2), since their getters return value
 * classes Java can't call.
 */
object zs {
    @JvmField
    val a: DrawStyle = Fill

    @JvmStatic
    fun cap(stroke: Stroke): Int = when (stroke.cap) {
        StrokeCap.Round -> 1
        StrokeCap.Square -> 2
        else -> 0
    }

    @JvmStatic
    fun join(stroke: Stroke): Int = when (stroke.join) {
        StrokeJoin.Round -> 1
        StrokeJoin.Bevel -> 2
        else -> 0
    }
}
