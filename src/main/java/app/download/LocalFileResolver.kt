/*
 * Fills pathHolder with a local file path, trying in turn the repository's saved path for the
 * current task, a file search on the IO dispatcher, and then directory/fileName itself. It does
 * nothing when an input is missing, when it is disabled, or when a path is already held, and it
 * stops at the first source that gives a path.
 */
package app.download

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 本地文件解析器 - 依次从已保存路径、文件查找和目标文件中确定本地文件路径
 */
class LocalFileResolver(
    val directory: String?,
    val fileName: String?,
    val enabled: Boolean,
    val viewModel: TorrentPreviewViewModel,
    val pathHolder: MutableState<String?>
) {
    suspend fun run() {
        if (directory == null || fileName == null || !enabled) {
            return
        }
        if (pathHolder.value != null) {
            return
        }
        val savedPath: String? = viewModel.repository.findPath(viewModel.taskIdState.value)
        if (savedPath != null) {
            pathHolder.value = savedPath
            return
        }
        val foundPath: String? = withContext(Dispatchers.IO, LocateFileTask(directory, fileName))
        if (foundPath != null) {
            pathHolder.value = foundPath
            return
        }
        val targetPath = "$directory/$fileName"
        val videoExtensions = PlayerUtils.videoExtensions
        var hasVideo = false
        for (ext in videoExtensions) {
            val suffix = ".$ext"
            if (fileName.endsWith(suffix, ignoreCase = true)) {
                hasVideo = true
                break
            }
        }
        // The direct path is used only for names that end with one of PlayerUtils.videoExtensions,
        // ignoring case, so .MP4 matches mp4; the file must also exist and be non-empty, otherwise
        // pathHolder stays null.
        if (hasVideo) {
            val file = File(targetPath)
            if (file.exists() && file.length() > 0) {
                pathHolder.value = targetPath
            }
        }
    }
}
