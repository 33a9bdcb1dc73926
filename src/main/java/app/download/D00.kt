package app.download

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Shapes under their obfuscated holder name: the field [a] is CircleShape, [a] (dp) is RoundedCornerShape(dp). */
object D00 {
    @JvmField val a: Shape = CircleShape

    @JvmStatic
    fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
