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
}
