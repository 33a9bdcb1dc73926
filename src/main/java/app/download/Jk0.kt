package app.download

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** `RectangleShape` under its obfuscated holder name. */
object Jk0 {
    @JvmField val g: Shape = RectangleShape
}
