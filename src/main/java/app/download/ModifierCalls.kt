package app.download

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Library calls whose JVM names are mangled (Dp parameters), for the Java holders. */
object ModifierCalls {
    @JvmStatic fun shadow(modifier: Modifier, elevation: Float, shape: Shape): Modifier = modifier.shadow(elevation.dp, shape)
    @JvmStatic fun roundedShape(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
