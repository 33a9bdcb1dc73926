package app.download

/** What the player treats as video: file extensions, lower case, without the dot. */
object PlayerUtils {
    /** The first non-empty file named [fileName] in [directory] or its subfolders, or null. */
    @JvmStatic
    fun findMatchingFile(directory: java.io.File, fileName: String): java.io.File? =
        directory.walkTopDown().firstOrNull { it.isFile && it.name == fileName && it.length() > 0 }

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

    /** A player time in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val totalSeconds = ms.coerceAtLeast(0L) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(java.util.Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(java.util.Locale.ROOT, "%02d:%02d", minutes, seconds)
    }
}
