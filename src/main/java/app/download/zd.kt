package app.download

import androidx.compose.ui.graphics.Color

/**
 * `Color` under its obfuscated name. Statically, as packed Color longs: b Black, c White,
 * f Transparent, and c(color, alpha) = `color.copy(alpha = alpha)`. An instance (`new zd(packed)`)
 * is R8's boxed Color, as the gradient code fills a gradient's colour array; [color] is it as the
 * library's Color.
 */
class zd(@JvmField val value: Long) {
    val color: Color get() = Color(value.toULong())

    companion object {
        @JvmField val b: Long = Color.Black.value.toLong()
        @JvmField val c: Long = Color.White.value.toLong()
        @JvmField val f: Long = Color.Transparent.value.toLong()

        @JvmStatic
        fun c(color: Long, alpha: Float): Long = withAlpha(color, alpha)
    }
}

/** `Color(packed).copy(alpha = alpha)` as a packed long. */
internal fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
