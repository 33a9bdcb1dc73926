package app.download

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** `RoundedCornerShape(dp)` ([rounded], [roundedCorners]) and `CircleShape` ([defaultShape]) under the names their callers use. */
object ShapeDp {
    @JvmField val defaultShape: Shape = CircleShape

    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    @JvmStatic
    fun roundedCorners(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
