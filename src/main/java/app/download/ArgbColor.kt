package app.download

import androidx.compose.ui.graphics.Color

/** Compose's Color under the player controls' names: a packed colour value (the gradient's stops) and its constants. */
class ArgbColor(@JvmField val value: Long) {
    companion object {
        @JvmField val black: Long = Color.Black.value.toLong()
        @JvmField val white: Long = Color.Transparent.value.toLong()
        @JvmField val textColor: Long = Color.White.value.toLong()

        /** Color.copy(alpha) */
        @JvmStatic
        fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}

/** The controls panel's background: Brush.verticalGradient over its ArgbColor stops. */
object HorizontalLayout {
    @JvmStatic
    fun gradientBrush(colors: List<ArgbColor>) =
        androidx.compose.ui.graphics.Brush.verticalGradient(colors.map { Color(it.value.toULong()) })
}
