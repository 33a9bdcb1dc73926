package app.download

import android.net.Uri
import com.quavotec.service.DownloadService
import com.xunlei.downloadlib.XLDownloadManager
import com.xunlei.downloadlib.parameter.TorrentInfo
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PreviewStreamJob(
    private val archiveIndex: Int,
    private val archivePath: String,
    private val manager: TorrentEngine
) {
    suspend fun run(): String? {
        // Stays 0 until the task is added, so the catch block only stops a task this run started.
        var startedTaskId = 0L
        try {
            if (manager.lastTaskId > 0L) manager.stopAll()
            manager.engineState.value = "parsing"
            XLDownloadManager.setContext(manager.context)
            DownloadService.start(manager.context)

            val metaFile = File(archivePath)
            if (!metaFile.exists()) {
                manager.appendLog("startPreviewStream", "Torrent file missing: $archivePath", null)
                manager.engineState.value = "idle"
                return null
            }

            val cacheRoot = File(manager.context.filesDir, "preview_cache")
            if (!cacheRoot.exists()) cacheRoot.mkdirs()
            // Each entry is deleted on its own inside runCatching, so one undeletable entry does
            // not abort the run.
            cacheRoot.listFiles()?.forEach { f -> runCatching { f.deleteRecursively() } }

            // Get torrent info to find subdir and file name
            val torrInfo = manager.safeSdkCall(null) { XLDownloadManager.getTorrentInfo(metaFile.absolutePath) } as TorrentInfo?
            if (torrInfo == null) {
                manager.appendLog("startPreviewStream", "getTorrentInfo returned null", null)
                manager.engineState.value = "idle"
                return null
            }

            // Matches on mFileIndex rather than list position; a null list or no match returns
            // null below.
            val targetFileName = torrInfo.mSubFileInfo?.firstOrNull { it.mFileIndex == archiveIndex }?.mFileName
            if (targetFileName == null) {
                manager.appendLog("startPreviewStream", "File not found at index $archiveIndex", null)
                manager.engineState.value = "idle"
                return null
            }
            val subdirName = torrInfo.mMultiFileBaseFolder

            manager.engineState.value = "acquiring"
            // A default of 0L and any non-positive id count as failure.
            val taskIdLong = manager.safeSdkCall(0L) {
                XLDownloadManager.addTorrentTask(metaFile.absolutePath, cacheRoot.absolutePath, archiveIndex)
            } as Long
            if (taskIdLong <= 0L) {
                manager.appendLog("startPreviewStream", "addTorrentTask failed: thunderId=$taskIdLong", null)
                manager.engineState.value = "idle"
                return null
            }
            // Set before polling starts, because each round compares lastTaskId with this id.
            manager.lastTaskId = taskIdLong
            startedTaskId = taskIdLong

            // Cancels the previous stats loop so only one loop runs against lastTaskId.
            manager.statsJob?.cancel()
            manager.statsJob = manager.scope.launch { runStatsLoop(manager, taskIdLong, archiveIndex) }
            manager.appendLog("startPreviewStream", "Task started: thunderId=$taskIdLong file=$targetFileName", null)

            // Candidates in order: with base folder "Movie", cacheRoot/Movie/name, then
            // cacheRoot/name.
            val downloadedPathSet = mutableListOf<File>()
            if (!subdirName.isNullOrBlank()) {
                downloadedPathSet.add(File(File(cacheRoot, subdirName), targetFileName))
            }
            downloadedPathSet.add(File(cacheRoot, targetFileName))

            val targetSize = 512L * 1024L
            var rounds = 1
            // Poll once a second until a stream URL or enough buffered data is available
            while (rounds < 41) {
                delay(1000L)
                // Another start or stop changed lastTaskId; this run returns without touching the
                // newer task.
                if (manager.lastTaskId != taskIdLong) {
                    manager.appendLog("startPreviewStream", "Cancelled: previewThunderId changed", null)
                    return null
                }

                val statusInt = manager.safeSdkCall(0) { XLDownloadManager.getTaskStatus(taskIdLong, archiveIndex) } as Int
                // A status of 3 stops everything and ends the run.
                if (statusInt == 3) {
                    manager.appendLog("startPreviewStream", "Task failed with status=3 on round $rounds", null)
                    manager.stopAll()
                    return null
                }

                // An empty file does not count as landed; otherwise the whole cache tree is
                // searched by file name.
                var landedFile = downloadedPathSet.firstOrNull { it.exists() && it.length() > 0L }
                if (landedFile == null) {
                    val scanned = cacheRoot.walk()
                    val found = scanned.filter { it.name == targetFileName }.firstOrNull()
                    landedFile = found
                    // A file found by the search is remembered, so later rounds check it before
                    // searching again.
                    found?.let { if (it !in downloadedPathSet) downloadedPathSet.add(it) }
                }

                if (landedFile != null) {
                    manager.engineState.value = "buffering"
                    val streamUrlStr = manager.safeSdkCall("") { XLDownloadManager.getLocalUrl(landedFile!!.absolutePath) } as String
                    // Only a non-blank URL starting with "http" is accepted; the default "" means
                    // keep polling.
                    if (streamUrlStr.isNotBlank() && streamUrlStr.startsWith("http")) {
                        manager.appendLog("startPreviewStream", "Got Thunder stream URL on round $rounds: $streamUrlStr", null)
                        manager.engineState.value = "ready"
                        return streamUrlStr
                    }
                    // With 600000 bytes, round 4 keeps waiting and round 5 returns the file URI.
                    if (landedFile.length() >= targetSize && rounds >= 5) {
                        val localStreamUri = Uri.fromFile(landedFile).toString()
                        manager.appendLog("startPreviewStream", "Falling back to file:// (size=${landedFile.length()}): $localStreamUri", null)
                        manager.engineState.value = "ready"
                        return localStreamUri
                    }
                }
                rounds++
            }

            manager.appendLog("startPreviewStream", "Timed out, no stream URL and not enough buffer", null)
            // Timing out stops the task, as the status-3 path does.
            manager.stopAll()
            return null
        } catch (ex: Exception) {
            // A started preview is stopped whether the run failed or was cancelled.
            if (startedTaskId > 0L && manager.lastTaskId == startedTaskId) manager.stopAll()
            // Cancellation is rethrown after cleanup so it reaches the caller; other errors are
            // logged and give null.
            if (ex is CancellationException) throw ex
            manager.appendLog("startPreviewStream", "Error", ex)
            manager.engineState.value = "idle"
            return null
        }
    }
}
