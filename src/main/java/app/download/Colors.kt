package app.download

import androidx.compose.ui.graphics.Color

/** `Color(argb: Long)` ([fromArgb], the packed Color long) and `Color.Black` under the names their callers use. */
object Colors {
    @JvmField val black: Long = Color.Black.value.toLong()

    @JvmStatic
    fun fromArgb(argb: Long): Long = Color(argb).value.toLong()
}
