package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Its callers' name for R8's renamed SizeKt: the members its callers use, each the real
 * modifier. Dp values travel as plain floats.
 */
object c {
    /** Modifier.fillMaxSize() (SizeKt's private FillWholeMaxSize element), read as a field. */
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    /** fillMaxWidth(fraction) */
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** fillMaxWidth() */
    @JvmStatic
    fun d(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** size(size) */
    @JvmStatic
    fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** height(height) */
    @JvmStatic
    fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** Modifier.width(width) on the empty modifier */
    @JvmStatic
    fun n(width: Float): Modifier = Modifier.width(width.dp)

    /** heightIn(min, max) */
    @JvmStatic
    fun f(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

    /** heightIn$default(min, max): mask bit 0 = min, bit 1 = max takes its default (unspecified). */
    @JvmStatic
    fun g(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(
            if (mask and 1 != 0) Dp.Unspecified else min.dp,
            if (mask and 2 != 0) Dp.Unspecified else max.dp,
        )
}
