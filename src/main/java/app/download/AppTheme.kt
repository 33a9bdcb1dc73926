package app.download

import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.BuildDrawCacheParams
import coil.ImageLoader

/**
 * Despite its name, `Alignment.Companion` members under the names their callers read them by
 * (each by the role its callers give it: box alignments, a row's vertical alignment, a column's
 * horizontal alignment), plus the process-wide Coil image loader the plugin result cards share.
 * [formatAlignment] and [alignment] place a result card's badge and check mark; which corners is
 * not in the code.
 */
object AppTheme {
    @JvmField val defaultAlignment: Alignment = Alignment.TopStart
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val start: Alignment = Alignment.TopStart
    @JvmField val end: Alignment = Alignment.Center
    @JvmField val themeColor: Alignment = Alignment.Center
    @JvmField val formatAlignment: Alignment = Alignment.TopStart
    @JvmField val alignment: Alignment = Alignment.TopEnd

    /** A row's vertical alignment (PlayerControlsContent also passes it as a column's horizontal one). */
    @JvmField val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val rowArrangement: Alignment.Vertical = Alignment.CenterVertically

    @JvmField val columnAlignment: Alignment.Horizontal = Alignment.Start
    @JvmField val columnStart: Alignment.Horizontal = Alignment.Start
    @JvmField val n: Alignment.Horizontal = Alignment.Start

    @JvmField var imageLoader: ImageLoader? = null
    @JvmField val imageLoaderLock: Any = Any()

    /** CacheDrawScope's starting cacheParams (LayerBuilder.async): Compose's EmptyBuildDrawCacheParams object. */
    @JvmField val DEFAULT: BuildDrawCacheParams = LayerBuilderHandles.emptyCacheParams()
}
