package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Its callers' name for R8's merged BackgroundKt / ClickableKt: the members its callers
 * use, each the real modifier. Colours travel as packed Color longs.
 */
object b {
    /** background(color, shape) */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    /** background(color) */
    @JvmStatic
    fun c(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()), RectangleShape)

    /** background(brush) */
    @JvmStatic
    fun a(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)

    /** clickable$default(onClick): the callers pass mask 7 (enabled, onClickLabel and role take their defaults). */
    @JvmStatic
    fun g(mask: Int, onClickLabel: Any?, onClick: () -> Unit, modifier: Modifier, enabled: Boolean): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = onClickLabel as String?,
            onClick = onClick,
        )

    /** clickable$default(interactionSource, indication, enabled, onClickLabel, role, onClick): mask bit 2 = enabled, 3 = onClickLabel take their defaults. */
    @JvmStatic
    fun f(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: Any?,
        onClick: () -> Unit,
        mask: Int,
    ): Modifier =
        modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = if (mask and 4 != 0) true else enabled,
            onClickLabel = if (mask and 8 != 0) null else onClickLabel as String?,
            onClick = onClick,
        )
}
