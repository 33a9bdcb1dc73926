package app.download

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** `RectangleShape` ([roundedStroke], the shape argument of background) under the name the first commit reads it by. */
object PluginUiUtils {
    @JvmField val roundedStroke: Shape = RectangleShape
}
