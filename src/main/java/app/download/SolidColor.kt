package app.download

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * `SolidColor(color)` as the icon code builds it from Java (`new SolidColor(packed
 * colour)`; the library's constructor takes a value class, so Java can't call it): [brush] is the
 * library's SolidColor.
 */
open class SolidColor(color: Long) {
    val brush: Brush = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))
}
