/*
 * Turns a magnet link into a ParsedTorrent by asking the downloadlib SDK to fetch its .torrent
 * into a fresh cache folder. It then polls every 500 ms until the status reports success, a
 * .torrent file appears, the task fails, or the attempts run out. The file's metadata becomes file
 * entries, a display name and a total size. The file itself is copied to filesDir/torrents. Every
 * SDK call goes through service.safeSdkCall with a fallback value, and any failure other than
 * cancellation is logged and yields null.
 */
package app.download

import com.xunlei.downloadlib.XLDownloadManager
import com.xunlei.downloadlib.XLTaskHelper
import com.xunlei.downloadlib.parameter.GetTaskId
import com.xunlei.downloadlib.parameter.TorrentInfo
import com.xunlei.downloadlib.parameter.XLTaskInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import java.io.File

class MagnetParseTask(
    private val retries: Int,
    private val magnet: String,
    private val service: TorrentEngine,
) {

    suspend fun parse(): ParsedTorrent? {
        try {
            val tempDir = File(service.context.cacheDir, "magnet_tmp")
            // Wipes the folder first so findTorrentFile cannot pick up a .torrent left by an
            // earlier parse.
            if (tempDir.exists()) tempDir.deleteRecursively()
            tempDir.mkdirs()

            val taskResult = service.safeSdkCall<GetTaskId?>(null) {
                XLTaskHelper.get().parse(magnet, tempDir)
            }
            // A null result or a non-positive id means no SDK task was started.
            if (taskResult == null || taskResult.taskId <= 0) return null

            var torrentFile: File? = null
            // E.g. retries 3 gives 6 polls, about 3 seconds; retries of 0 or below still give 2
            // polls.
            val attempts = maxOf(retries * 2, 2)
            for (i in 0 until attempts) {
                // Poll the task state every 500ms
                delay(500)
                val queryResult = service.safeSdkCall<XLTaskInfo>(XLTaskInfo()) {
                    XLTaskHelper.get().getTaskInfo(taskResult.taskId)
                }
                if (queryResult.mTaskStatus == 2) { // TASK_SUCCESS
                    torrentFile = findTorrentFile(tempDir)
                    break
                }
                // The file may appear before the status reaches success, so it is checked on every
                // round.
                torrentFile = findTorrentFile(tempDir)
                if (torrentFile != null) break
                if (queryResult.mTaskStatus == 3) { // TASK_FAIL
                    service.safeSdkCall(Unit) {
                        XLDownloadManager.stopTask(taskResult.taskId)
                    }
                    return null
                }
            }
            // One last look after the loop runs out without finding a file.
            if (torrentFile == null) torrentFile = findTorrentFile(tempDir)

            // The SDK task is stopped on this path whether or not a file was found.
            service.safeSdkCall(Unit) {
                XLDownloadManager.stopTask(taskResult.taskId)
            }

            if (torrentFile == null || !torrentFile.exists()) return null

            val torrentInfo = service.safeSdkCall<TorrentInfo?>(null) {
                XLDownloadManager.getTorrentInfo(torrentFile.absolutePath)
            }
            if (torrentInfo == null) return null

            val fileInfos = torrentInfo.mSubFileInfo ?: return null
            val files = fileInfos.map { fi ->
                TorrentFileEntry(fi.mFileName ?: "unknown", fi.mFileIndex, fi.mFileSize)
            }

            val name = if (torrentInfo.mIsMultiFiles) {
                torrentInfo.mMultiFileBaseFolder ?: torrentFile.nameWithoutExtension
            } else {
                fileInfos.firstOrNull()?.mFileName ?: torrentFile.nameWithoutExtension
            }

            val totalSize = fileInfos.sumOf { it.mFileSize }
            val torrentStorage = File(service.context.filesDir, "torrents")
            if (!torrentStorage.exists()) torrentStorage.mkdirs()
            val keepFile = File(torrentStorage, torrentFile.name)
            // Overwrites any earlier copy with the same file name.
            torrentFile.copyTo(keepFile, true)

            return ParsedTorrent(
                name = name,
                totalSize = totalSize,
                files = files,
                torrentFilePath = keepFile.absolutePath,
                isMultiFile = torrentInfo.mIsMultiFiles && !torrentInfo.mMultiFileBaseFolder.isNullOrBlank(),
            )
        } catch (e: CancellationException) {
            // Rethrown so the coroutine cancels normally instead of being logged as a parse
            // failure.
            throw e
        } catch (e: Exception) {
            service.appendLog("parseMagnet", "Parse failed", e)
        }
        return null
    }

    private fun findTorrentFile(dir: File): File? {
        // listFiles returns null when the folder is missing or unreadable, which yields null here.
        return dir.listFiles()?.firstOrNull { it.name.endsWith(".torrent") }
    }
}
