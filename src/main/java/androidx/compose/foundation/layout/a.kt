package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Its callers' name for R8's merged padding/offset class (PaddingKt, OffsetKt, AspectRatioKt):
 * the members its callers use, each the real modifier. Dp values travel as plain floats.
 */
object a {
    /** padding(all) */
    @JvmStatic
    fun j(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun k(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** padding$default(horizontal, vertical): mask bit 0 = horizontal, bit 1 = vertical takes its default (0). */
    @JvmStatic
    fun l(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
        )

    /** padding$default(start, top, end, bottom): mask bits 0..3 = that side takes its default (0). */
    @JvmStatic
    fun n(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )

    /** offset(x, y) */
    @JvmStatic
    fun h(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

    /**
     * PaddingValues$default(start, top, end, bottom) with start, top and end taking their default
     * (0), as R8 folds the mask into its one caller: the settings list, whose header item sits on
     * the 250 dp header strip drawn behind it and whose end clears the bottom bar (the downloads
     * page pads its column's bottom the same way).
     */
    @JvmStatic
    fun c(bottom: Float): PaddingValues = PaddingValues(bottom = bottom.dp)

    /** aspectRatio with its ratio folded in by R8; the grid cells it shapes are square (ratio 1 is a guess). */
    @JvmStatic
    fun d(modifier: Modifier): Modifier = modifier.aspectRatio(1f)
}
