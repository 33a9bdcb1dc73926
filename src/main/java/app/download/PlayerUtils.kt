package app.download

/** What the player treats as video: file extensions, lower case, without the dot. */
object PlayerUtils {
    @JvmField
    val videoExtensions: List<String> = listOf(
        "mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "ts", "m4v",
        "rmvb", "rm", "3gp", "mpg", "mpeg", "vob", "m3u8"
    )

    /** Shows the player controls and bumps their auto-hide key, so the hide timer starts over. */
    @JvmStatic
    fun showOverlay(visible: androidx.compose.runtime.MutableState<Boolean>, hideKey: androidx.compose.runtime.MutableIntState) {
        visible.value = true
        hideKey.intValue++
    }
}
