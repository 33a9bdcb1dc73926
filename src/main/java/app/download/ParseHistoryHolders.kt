package app.download

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale as LayoutContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight as TextFontWeight
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest

/** TextStyle.copy$default as the history panel's header calls it (see [Sc0]). */
object TextStyles {
    @JvmStatic fun merge(style: TextStyle, color: Long, fontSize: Long, fontWeight: TextFontWeight?, fontStyle: Any?, letterSpacing: Long,
                         lineHeight: Long, textAlign: Any?, textDirection: Any?, mask: Int): TextStyle =
        Sc0.a(style, color, fontSize, fontWeight, fontStyle, letterSpacing, lineHeight, textAlign, textDirection, mask)
}

/** A history row's icon and the source badge's 9.sp text size (packed TextUnit). */
object FlowKt {
    @JvmStatic fun defaultIcon(): ImageVector = Icons.Filled.Refresh
    @JvmStatic fun textSize(value: Int): Long = wD.z(value)

    /** A packed TextUnit: the unit type in the high bits, the float's raw bits in the low 32 (DensityConverter). */
    @JvmStatic fun pack(unitType: Long, value: Float): Long = unitType or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}

/**
 * The plugin result grid's row scope as its cells read it: weight(weight, fill) on a bare Modifier.
 * The parse screen gives each line of three its own Row: a FlowRow sizes a line from its cells'
 * intrinsic heights, which for a weighted square cell is the width of its badge, and the taller
 * cells then spill above the line over what comes before the grid.
 */
data class FlowRowScope(val scope: RowScope) {
    fun weight(weight: Float, fill: Boolean): Modifier = with(scope) { Modifier.weight(weight, fill) }
}

/** The grid's toggle callback (a result's index). */
interface IndexCallback : (Int) -> Unit

/** R8's unset-value marker for AsyncImage's placeholder and colour filter (none given). */
class EmptyKey

object ColorFilters {
    @JvmField val none: EmptyKey? = null
}

/** The cards' image scaling. */
class ContentScale(@JvmField val scale: LayoutContentScale) {
    companion object {
        @JvmField val crop = ContentScale(LayoutContentScale.Crop)
    }
}

/** Unused marker the grid reads before its request (image defaults). */
class ImageDefaults

/** The image request's size (px). */
class ImageSize(@JvmField val px: Int)

/** The CompositionLocal of a provided image loader; nothing provides one, so the shared loader is used. */
object ImageLoaderKeys {
    @JvmField val local: CompositionLocal<ImageLoader?> = staticCompositionLocalOf { null }
}

/** AsyncImage's model state: request, placeholder, loader. */
class AsyncImageParams(@JvmField val request: ImageRequest, @JvmField val placeholder: EmptyKey?, @JvmField val loader: ImageLoader)

/** coil's AsyncImage as the result grid calls it (11 arguments, so two $changed words). */
@Composable
fun AsyncImageCell(params: AsyncImageParams, contentDescription: String?, modifier: Modifier, contentScale: ContentScale,
                      transform: Any?, alignment: Alignment, colorFilter: EmptyKey?, alpha: Float, onState: Any?,
                      filterQuality: Int, clipToBounds: Boolean) {
    AsyncImage(model = params.request, contentDescription = contentDescription, imageLoader = params.loader, modifier = modifier,
        alignment = alignment, contentScale = contentScale.scale, alpha = alpha, clipToBounds = clipToBounds)
}

/** The shared image loader the grid falls back to. */
fun createImageLoader(context: Context): ImageLoader = ImageLoader(context.applicationContext)
