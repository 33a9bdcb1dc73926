package app.download

/** `Color(argb)` as a packed Color long, under the name AboutSectionContent calls it by. */
object ColorUtils {
    @JvmStatic
    fun fromArgb(argb: Long): Long = androidx.compose.ui.graphics.Color(argb).value.toLong()
}
