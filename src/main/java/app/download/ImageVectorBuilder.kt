package app.download

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * `ImageVector.Builder` (final in the library) as its callers build it: the synthetic
 * default-argument constructor (name, width, height, viewport width/height, tint, tint blend mode,
 * autoMirror, $default mask; the blend mode always takes its default) and `addPath$default(builder, pathData, fill)` (fill a Brush or this package's [SolidColor]).
 */
class ImageVectorBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    mask: Int,
) {
    /** mask bit 5 = tint colour, bit 6 = tint blend mode take their defaults (Unspecified, SrcIn); every caller passes 96. */
    val builder: ImageVector.Builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        tintColor = if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        autoMirror = autoMirror,
    )

    fun build(): ImageVector = builder.build()

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, pathData: List<PathNode>, fill: Any) {
            builder.builder.addPath(pathData = pathData, fill = brushOf(fill))
        }

        @JvmStatic
        fun a(builder: ImageVectorBuilder, pathData: List<PathNode>, fill: Any) {
            builder.builder.addPath(pathData = pathData, fill = brushOf(fill))
        }

        /** The fill as the library's Brush: a Brush as it is, or this package's [SolidColor] / [R70]. */
        private fun brushOf(fill: Any): Brush = when (fill) {
            is SolidColor -> fill.brush
            is R70 -> fill.brush
            else -> fill as Brush
        }
    }
}
