/*
 * Looks up an HTTP stream URL from the Thunder SDK for the selected file of a download task's
 * torrent, returning null when any piece is missing or a non-cancellation error occurs. It reads
 * the task row and torrent metadata, and may start an SDK task when the row's status is 1 but the
 * engine holds no record for it. finishResolve then asks getLocalUrl about three candidate paths
 * in turn.
 */
package app.download

import com.xunlei.downloadlib.XLDownloadManager
import com.xunlei.downloadlib.parameter.TorrentInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.File

internal class StreamUrlCoroutine(private val engine: TorrentEngine, private val taskId: Long) :
    suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        try {
            resolve()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            engine.appendLog("getStreamUrlForTask", "Error task=$taskId", e)
            null
        }

    private suspend fun resolve(): String? {
        // When present, this in-memory record supplies the file index and suppresses starting a
        // new SDK task.
        val active = engine.taskMap[taskId]
        val entity = engine.repository.database.getTaskById(taskId) ?: return null
        val path = entity.torrentPath
        if (path.isBlank()) return null
        val torrentFile = File(path)
        if (!torrentFile.exists()) {
            engine.appendLog("getStreamUrlForTask", "Torrent file missing: $path", null)
            return null
        }
        // Prefers the live record's index; otherwise parses selectedFileIndices as one integer, so
        // a value such as "1,2" or an empty string falls back to 0.
        val fileIndex =
            active?.fileIndex
                ?: (entity.selectedFileIndices.trim().toIntOrNull() ?: 0)
        val info: TorrentInfo =
            (engine.safeSdkCall(null) { XLDownloadManager.getTorrentInfo(torrentFile.absolutePath) }
                as TorrentInfo?) ?: return null
        val sub = info.mSubFileInfo ?: return null
        // Matches on the SDK's mFileIndex rather than list position; no match yields null.
        val torrentFileInfo = sub.firstOrNull { file -> file.mFileIndex == fileIndex } ?: return null
        val fileName = torrentFileInfo.mFileName ?: return null

        // Start a Thunder task for the selected file so that it can be streamed, when the task
        // counts as downloading but the engine does not hold it.
        if (active == null && entity.status == 1) {
            try {
                val saveDir = File(entity.savePath)
                if (!saveDir.exists()) saveDir.mkdirs()
                val id =
                    (engine.safeSdkCall(
                        0L,
                    ) { XLDownloadManager.addTorrentTask(torrentFile.absolutePath, saveDir.absolutePath, fileIndex) } as Number).toLong()
                // Only a positive SDK id is recorded; 0 is the fallback passed to safeSdkCall.
                if (id > 0) {
                    // Registers the new SDK id under both the app task id and the torrent path, so
                    // later lookups see an active record.
                    engine.taskMap[taskId] =
                        ThunderRecord(taskId = id, savePath = entity.savePath, magnetUri = entity.magnetUri, fileIndex = fileIndex, torrentName = path)
                    engine.torrentTaskSets[path] = id
                    // Waits 500 ms before the URL lookups in finishResolve run.
                    delay(500L)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                engine.appendLog(
                    "getStreamUrlForTask",
                    "Failed to start Thunder task for streaming",
                    e,
                )
            }
        }
        return finishResolve(entity, info, fileName)
    }

    private suspend fun finishResolve(
        entity: DownloadTaskEntity,
        info: TorrentInfo,
        fileName: String,
    ): String? {
        // First candidate is the file directly under the save path.
        val basePath = File(entity.savePath, fileName).absolutePath
        val r1 =
            engine.safeSdkCall("") { XLDownloadManager.getLocalUrl(basePath) } as String
        // Only values starting with "http" are accepted; the empty fallback or any other value
        // moves on to the next candidate.
        if (r1.isNotBlank() && r1.startsWith("http")) return r1

        val multiBase = info.mMultiFileBaseFolder
        // Second candidate nests the file inside the torrent's multi-file base folder under the
        // save path.
        if (!multiBase.isNullOrBlank()) {
            val alt = File(entity.savePath, multiBase)
            val fullPath = File(alt, fileName).absolutePath
            val r2 =
                engine.safeSdkCall("") { XLDownloadManager.getLocalUrl(fullPath) } as String
            if (r2.isNotBlank() && r2.startsWith("http")) return r2
        }

        val baseDir = File(entity.savePath)
        if (!baseDir.exists()) return null
        // Last resort walks the whole save tree and takes the first file with a matching name,
        // which may sit in any subfolder.
        val target = baseDir.walk().filter { it.name == fileName }.firstOrNull()
            ?: return null
        val r3 =
            engine.safeSdkCall("") { XLDownloadManager.getLocalUrl(target.absolutePath) } as String
        if (r3.isNotBlank() && r3.startsWith("http")) return r3

        return null
    }
}
