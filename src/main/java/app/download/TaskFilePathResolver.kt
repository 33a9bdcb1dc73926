/*
 * Finds the on-disk path of a task's file from its database record. Direct tasks resolve only to
 * savePath/name. Other tasks read the torrent metadata through the SDK and look for the selected
 * sub-file in savePath, then under the torrent's base folder, then by walking savePath for that
 * name. Other failures are logged and give null, while cancellation is rethrown so the coroutine
 * still stops.
 */
package app.download

import com.xunlei.downloadlib.XLDownloadManager
import com.xunlei.downloadlib.parameter.TorrentInfo
import java.io.File
import kotlinx.coroutines.CancellationException

/**
 * 任务文件路径解析器
 */
class TaskFilePathResolver(
    val owner: TorrentEngine,
    val taskId: Long
) {
    suspend fun run(): String? {
        try {
            val entity = owner.repository.database.getTaskById(taskId) ?: return null
            val savePath = entity.savePath
            val taskName = entity.name
            // Direct-link tasks resolve only to savePath/name. This needs both
            // names non-blank and a non-empty file.
            if (owner.isDirectTask(entity)) {
                var result: String? = null
                if (!taskName.isBlank() && !savePath.isBlank()) {
                    val file = File(savePath, taskName)
                    if (file.exists() && file.length() > 0) {
                        result = file.absolutePath
                    }
                }
                return result
            }
            val torrentPath = entity.torrentPath
            if (!torrentPath.isBlank()) {
                val torrentFile = File(torrentPath)
                if (torrentFile.exists()) {
                    val selectedStr = entity.selectedFileIndices.trim()
                    // Only a single index is parsed; a list such as "0,2" or a blank string falls
                    // back to index 0.
                    val fileIndex = selectedStr.toIntOrNull() ?: 0
                    val info: TorrentInfo? = owner.safeSdkCall(null) { XLDownloadManager.getTorrentInfo(torrentFile.absolutePath) }
                    return resolveFromInfo(entity, info, fileIndex)
                }
            }
            return null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            owner.appendLog("getFilePathForTask", "Error task=$taskId", e)
            return null
        }
    }

    private fun resolveFromInfo(entity: DownloadTaskEntity, info: TorrentInfo?, fileIndex: Int): String? {
        if (info == null || info.mSubFileInfo == null) return null
        val subFileInfo = info.mSubFileInfo!!.find { it.mFileIndex == fileIndex } ?: return null
        if (subFileInfo.mFileName == null) return null
        val savePath = entity.savePath

        val directFile = File(savePath, subFileInfo.mFileName)
        // An existing but empty file counts as missing, so the search moves on to the next
        // location.
        if (directFile.exists() && directFile.length() > 0) {
            return directFile.absolutePath
        }

        val baseFolder = info.mMultiFileBaseFolder
        if (baseFolder != null && !baseFolder.isBlank()) {
            val subFolderFile = File(File(savePath, baseFolder), subFileInfo.mFileName)
            if (subFolderFile.exists() && subFolderFile.length() > 0) {
                return subFolderFile.absolutePath
            }
        }

        val dir = File(savePath)
        if (dir.exists()) {
            // The walk descends into every subdirectory and takes the first file whose name
            // matches exactly, so when different folders hold the same name, the one reached first
            // wins.
            val walker = dir.walk()
                .filter { it.isFile && it.name == subFileInfo.mFileName }
                .firstOrNull()
            if (walker != null) {
                return walker.absolutePath
            }
        }
        return null
    }
}
