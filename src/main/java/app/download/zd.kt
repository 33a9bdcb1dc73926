package app.download

import androidx.compose.ui.graphics.Color

/**
 * `Color` members under their obfuscated holder name, as packed Color longs: b Black, c White,
 * f Transparent, and c(color, alpha) = `color.copy(alpha = alpha)`.
 */
object zd {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val c: Long = Color.White.value.toLong()
    @JvmField val f: Long = Color.Transparent.value.toLong()

    @JvmStatic
    fun c(color: Long, alpha: Float): Long = withAlpha(color, alpha)
}

/** `Color(packed).copy(alpha = alpha)` as a packed long. */
internal fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
