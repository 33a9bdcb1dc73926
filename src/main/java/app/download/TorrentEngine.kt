/*
 * Runs the app's downloads on top of the XLDownloadManager SDK, an HLS downloader and a task table
 * reached through the repository. Torrents and non-HTTP links run as SDK tasks, HTTP links through
 * the SDK's startDownload, and m3u8 playlists through the HLS downloader. The torrent and
 * plain-link starts first reserve one of maxConcurrent slots, and a task without a slot stays
 * queued in the table. A five-second polling loop reads SDK progress for tracked tasks, writes it
 * to the table, settles finished or failed tasks, frees their slots and refills them from the
 * queue. Pause, restart and delete edit the same concurrent maps and slot sets, and warm-up
 * requeues interrupted rows and applies the Wi-Fi-only setting.
 */
package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.quavotec.data.repository.NetworkStatusProvider
import com.quavotec.data.repository.SettingsRepository
import com.quavotec.service.DownloadService
import com.xunlei.downloadlib.XLDownloadManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.RandomAccessFile
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore

/**
 * Owns one coroutine scope for all background work. Callers start tasks, pause them with
 * updateTaskState, restart them with cancelTask, delete them with removeTask, and read the
 * StateFlows for totals, queue size, active count and engine state.
 */
class TorrentEngine(
    val context: Context,
    val repository: DownloadTaskDao,
    val settingsRepository: SettingsRepository,
    private val networkStatus: NetworkStatusProvider,
    val hlsDownloader: HlsDownloader
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and every other
     * download with it.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * stopStats stops the SDK task with this id when it is above zero, and resets it to 0 first,
     * so a second call issues no second stop.
     */
    @Volatile
    var lastTaskId: Long = 0
    var statsJob: Job? = null
    private var wifiWatchJob: Job? = null
    /**
     * Keyed by the app's task id. The record holds the SDK task id, which for HTTP links run by
     * restartDirect is the app id itself. Progress polling and the watch loop's lifetime both
     * follow this map.
     */
    val taskMap = ConcurrentHashMap<Long, ThunderRecord>()
    /**
     * Holds ids paused through updateTaskState. The progress pass, queue refill and startup resume
     * skip them until cancelTask or removeTask clears the mark.
     */
    val ignoredIds = ConcurrentHashMap.newKeySet<Long>()
    /**
     * Holds ids paused with reason 2. resumeWifiPaused restarts them together with the rows the
     * database lists under that reason.
     */
    val wifiPausedIds = ConcurrentHashMap.newKeySet<Long>()
    /**
     * Holds the last total size written for each task, so updateTotalSize runs only when the SDK
     * reports a different size. It is set only after the write succeeds, so a failed write is
     * retried on the next pass.
     */
    val knownSizes = ConcurrentHashMap<Long, Long>()

    /**
     * Holds the coroutines of HTTP downloads started by restartDirect, so a restart, pause or
     * delete can cancel them.
     */
    val jobsById = ConcurrentHashMap<Long, Job>()
    /**
     * Its values are added to totalBytes at the end of each progress pass. Pause and delete drop
     * the task's entry.
     */
    val pendingStarts = ConcurrentHashMap<Long, Long>()
    private val limiter by lazy { Semaphore(8) }

    val totalBytes = MutableStateFlow(0L)
    @JvmField val totalBytesFlow: StateFlow<Long> = totalBytes.asStateFlow()
    /**
     * The watch loop writes the count of downloading and queued rows (statuses 1 and 0), while
     * refreshQueueSize writes the count of status 0 alone.
     */
    val queueSize = MutableStateFlow(0)
    val queueSizeFlow: StateFlow<Int> = queueSize.asStateFlow()
    private val pendingState = MutableStateFlow<Any?>(null)
    /**
     * Holds the ids that own a concurrency slot. tryReserveSlot and startProgressLoop compare its
     * size with maxConcurrent.
     */
    val activeIds = ConcurrentHashMap.newKeySet<Long>()
    /**
     * For each task, stores the downloaded byte count and wall-clock millis of the last poll. It
     * supplies a speed when the SDK reports none, and the stalled-torrent check reads it as proof
     * of progress.
     */
    val progressSamples = ConcurrentHashMap<Long, Pair<Long, Long>>()
    /**
     * Mirrors activeIds.size after every reserve and release.
     */
    private val activeCount = MutableStateFlow(0)
    val activeCountFlow: StateFlow<Int> = activeCount.asStateFlow()

    /**
     * A single thread runs the SDK work one call at a time, in submission order. safeSdkCall, and
     * the batch query and stops in updateAllProgress, switch onto it.
     */
    private val sdkExecutor =
        Executors.newSingleThreadExecutor(NamedThreadFactory(0))
            .asCoroutineDispatcher()

    /**
     * Maps a torrent key (the .torrent path, or the magnet text when there is no path) to its SDK
     * task id, and torrentIndex holds the reverse. The completion pass removes both entries once
     * no tracked file uses that SDK task.
     */
    val torrentTaskSets = ConcurrentHashMap<String, Long>()
    val torrentIndex = ConcurrentHashMap<Long, String>()
    /**
     * Read once per reservation, so a change affects only later reservations; tasks already
     * holding slots keep them.
     */
    @Volatile var maxConcurrent = 3
    /**
     * Holds the slot keys with at least one active task: a torrent path shared by its files,
     * direct_<id> for plain links, or single_<id> when no key is given.
     */
    val activeKeys = ConcurrentHashMap.newKeySet<String>()
    /**
     * Records the slot key each active id reserved under; releaseSlot falls back to it when the
     * caller passes no key.
     */
    val keyByTaskId = ConcurrentHashMap<Long, String>()
    /**
     * stopStats resets this to a zero pair.
     */
    val speedSample = MutableStateFlow(0L to 0L)
    val speedSampleFlow: StateFlow<Pair<Long, Long>> = speedSample.asStateFlow()
    /**
     * stopStats sets this back to "idle".
     */
    val engineState = MutableStateFlow("idle")
    val engineStateFlow: StateFlow<String> = engineState.asStateFlow()

    /** The SDK behind the engine: ready once warmUp has handed it the context. */
    val core = Core()

    /**
     * readyFlow turns true only in warmUp, and only if handing the context to the SDK did not
     * throw.
     */
    class Core {
        val readyFlow = MutableStateFlow(false)
    }

    /**
     * Removes what a task wrote under its save path. A folder named after the task inside the save
     * path is deleted whole; otherwise sibling files are matched by name. A blank name or path, or
     * a missing save folder, deletes nothing, and errors are logged rather than thrown.
     */
    fun deleteTaskFiles(task: DownloadTaskEntity) {
        try {
            val name = task.name
            val savePath = task.savePath
            if (name.isBlank() || savePath.isBlank()) return

            val parent = File(savePath)
            if (!parent.exists()) return

            val nested = File(parent, name)
            if (nested.exists() && nested.isDirectory && nested != parent) {
                nested.deleteRecursively()
                return
            }

            // Single-file task: remove every file sharing the base name (partial and temp files included)
            val base = name.substringBeforeLast('.', name)
            // For "movie.mkv" the base is "movie", so "movie.mkv", "movie.mkv.tmp" and
            // "movie.part" are deleted but "movies.mkv" is not. A name whose only dot comes first,
            // such as ".nomedia", gives a blank base, and returning here stops it from matching
            // every dot-file.
            if (base.isBlank()) return
            // listFiles gives null when the path is not a readable directory, and then nothing is
            // deleted.
            val children = parent.listFiles() ?: return
            for (child in children) {
                if (child.name == name || child.name.startsWith("$base.")) {
                    child.deleteRecursively()
                }
            }
        } catch (e: Exception) {
            appendLog("deleteTaskFiles", "Error", e)
        }
    }

    /**
     * Returns a playlist name ending in .m3u8. A short extension is swapped: in "clip.mp4" the dot
     * is at index 4 of 8 characters, 8 - 4 = 4 is at most 6, so the result is "clip.m3u8". A
     * longer tail, as in "v1.0 final cut", gets .m3u8 appended. A blank name becomes a timestamped
     * hls_ name, and a dot at index 0 is never treated as an extension.
     */
    fun toM3u8Name(name: String): String {
        var finalName = name.trim()
        if (finalName.isBlank()) {
            finalName = "hls_${System.currentTimeMillis()}.m3u8"
        } else if (!finalName.endsWith(".m3u8", ignoreCase = true)) {
            val dotIndex = finalName.lastIndexOf('.')
            finalName =
                if (dotIndex > 0 && finalName.length - dotIndex <= 6) {
                    finalName.substring(0, dotIndex) + ".m3u8"
                } else {
                    "$finalName.m3u8"
                }
        }
        return finalName
    }


    /**
     * Starts the polling loop unless one is already running, and the synchronized block stops two
     * callers from launching two loops. The loop ends by itself once no task is tracked or active.
     * A finished job reports isActive as false, so the next call starts a new loop.
     */
    fun startWifiWatch() {
        synchronized(this) {
            if (wifiWatchJob?.isActive == true) return
            wifiWatchJob = scope.launch {
                while (taskMap.isNotEmpty() || activeIds.isNotEmpty()) {
                    // The wait comes before the first pass, so a task that was just started is
                    // first polled about five seconds later.
                    delay(5000L)

                    try {
                        updateAllProgress()

                        // Periodic queue size update
                        val downloadingCount = repository.findTasksByStatus(1).size
                        val pendingCount = repository.findTasksByStatus(0).size
                        queueSize.value = downloadingCount + pendingCount
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        appendLog("progressLoop", "Error", e)
                    }
                }
            }
        }
    }

    /**
     * Pauses every row in status 1 or 0 with reason 2 through updateTaskState, which marks it
     * wifi-paused so resumeWifiPaused can find it later. A failed database read counts as no rows.
     */
    private suspend fun pauseOnWifiLost() {

        val downloadingTasks = runCatching { repository.findTasksByStatus(1) }.getOrDefault(emptyList())
        val pendingTasks = runCatching { repository.findTasksByStatus(0) }.getOrDefault(emptyList())
        val tasksToPause = downloadingTasks + pendingTasks

        if (tasksToPause.isNotEmpty()) {
            appendLog("wifiPause", "Wi-Fi lost, auto-pausing ${tasksToPause.size} tasks")
            for (task in tasksToPause) {
                try {
                    updateTaskState(2, task.id)
                } catch (e: Exception) {
                    appendLog("wifiPause", "Failed to pause task ${task.id}", e)
                }
            }
        }
    }

    /**
     * Runs once from warmUp after a 2-second delay. Rows left in status 1 are written back to
     * status 0, then every queued row is restarted. Rows are grouped so the files of one torrent
     * start together, with 300 ms between groups. Torrent and plain-link starts beyond
     * maxConcurrent leave the row in status 0 for startProgressLoop.
     */
    private suspend fun resumeIncompleteTasks() {
        try {
            delay(2000L)

            val downloadingTasks = repository.findTasksByStatus(1)
            val pendingTasks = repository.findTasksByStatus(0)
            if (downloadingTasks.isEmpty() && pendingTasks.isEmpty()) return

            appendLog("resumeIncomplete", "Found ${downloadingTasks.size} downloading + ${pendingTasks.size} queued tasks to resume")

            // Put interrupted downloads back into the queue, then restart the whole queue
            for (task in downloadingTasks) {
                // A task this run already downloads or is pausing (one started after warm-up) is
                // left alone: the reset would write 0 over its status or its pause.
                if (task.id in activeIds || task.id in ignoredIds) continue
                repository.insertRecord(task.id, 0, 0)
            }
            // The queue is read again so the rows that were just reset are included.
            val queuedTasks = repository.findTasksByStatus(0)

            val groups = LinkedHashMap<String, MutableList<DownloadTaskEntity>>()
            for (task in queuedTasks) {
                if (task.id in activeIds || task.id in ignoredIds) continue
                // Each row without a torrent path forms its own group.
                val key = task.torrentPath.ifBlank { "solo_${task.id}" }
                groups.getOrPut(key) { mutableListOf() }.add(task)
            }

            for (entries in groups.values) {
                for (entry in entries) {
                    try {
                        if (!isDirectTask(entry)) {
                            val torrentFile = entry.torrentPath.takeIf { it.isNotBlank() }
                            if (torrentFile != null && File(torrentFile).exists()) {
                                // Only a single number is read: "2" selects file 2, while a blank
                                // value or a list such as "1,3" does not parse and falls back to
                                // index 0.
                                val selectedIdx = entry.selectedFileIndices.trim().toIntOrNull() ?: 0
                                startTorrent(entry.magnetUri, entry.savePath, entry.id, selectedIdx, torrentFile)
                            } else {
                                appendLog("resumeIncomplete", "Skipping task ${entry.id}: torrent file missing")
                            }
                        } else if (isM3u8Url(entry.magnetUri)) {
                            startHls(entry.id, entry.magnetUri, entry.savePath)
                        } else {
                            startDirect(entry.id, entry.magnetUri, entry.savePath)
                        }
                    } catch (e: Exception) {
                        appendLog("resumeIncomplete", "Error resuming task ${entry.id}", e)
                    }
                }
                delay(300L)
            }
        } catch (e: Exception) {
            appendLog("resumeIncomplete", "Error resuming downloads", e)
        }
    }

    /**
     * Restarts every task paused for Wi-Fi. Ids from the database's reason-2 rows are merged with
     * the in-memory set, so an id known to both restarts once. Each goes through cancelTask, which
     * writes status 0 and starts it again, with 80 ms between tasks. A failed database read leaves
     * only the in-memory ids.
     */
    private suspend fun resumeWifiPaused() {
        val pausedTasks = runCatching { repository.database.getPausedTasksByReason(2) }.getOrDefault(emptyList())
        val wifiPaused = wifiPausedIds.toList()
        val fromDb = pausedTasks.map { it.id }
        val allToResume = (fromDb + wifiPaused).toSet()
        if (allToResume.isEmpty()) return
        appendLog("wifiResume", "Wi-Fi reconnected, resuming ${allToResume.size} wifi-paused tasks")
        for (taskId in allToResume) {
            try {
                wifiPausedIds.remove(taskId)
                cancelTask(taskId)
                delay(80L)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                appendLog("wifiResume", "Failed to resume task $taskId", e)
            }
        }
    }

    /**
     * True only when an active network exists and reports Wi-Fi transport. No network, no
     * capabilities or any exception give false, which the network watcher treats as Wi-Fi being
     * lost.
     */
    fun isOnWifi(): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } catch (e: Exception) {
            Log.e("TorrentEngine", "isOnWifi check failed", e)
            false
        }
    }

    /**
     * Chooses the saved file's name. A usable display name wins. Otherwise the last URL path
     * segment is used, without query or fragment and percent-decoded, so "a%20b.zip" gives "a
     * b.zip". A blank result, a name without a dot, or any failure gives download_ plus the
     * current millis. startDirect passes an empty display name, so its names always come from the
     * URL.
     */
    private fun resolveFileName(url: String, displayName: String): String {
        var name = sanitizeFileName(displayName)
        if (name.isBlank()) {
            try {
                val cleanUrl = url.substringBefore('?').substringBefore('#')
                val segment = cleanUrl.substringAfterLast('/', cleanUrl)
                // A segment URLDecoder rejects, such as one with a stray %, is kept as written.
                name = runCatching { URLDecoder.decode(segment, "UTF-8") }
                    .getOrDefault(segment)
                name = sanitizeFileName(name)
                if (name.isBlank() || !name.contains('.')) {
                    name = "download_${System.currentTimeMillis()}"
                }
            } catch (_: Exception) {
                name = "download_${System.currentTimeMillis()}"
            }
        }
        return name
    }

    /**
     * A task is direct when it has no torrent file and its link uses a scheme isSupportedUrl
     * accepts. Every other task is started as a torrent.
     */
    fun isDirectTask(task: DownloadTaskEntity): Boolean {
        return task.torrentPath.isBlank() && isSupportedUrl(task.magnetUri)
    }

    private fun isSupportedUrl(url: String): Boolean {
        val trimmed = url.trim()
        return trimmed.startsWith("http://", ignoreCase = true) ||
            trimmed.startsWith("https://", ignoreCase = true) ||
            trimmed.startsWith("ftp://", ignoreCase = true) ||
            trimmed.startsWith("ed2k://", ignoreCase = true) ||
            trimmed.startsWith("thunder://", ignoreCase = true)
    }

    /**
     * Query and fragment are cut first, so a playlist link with parameters still matches. The
     * ".m3u8/" test covers paths that continue after a .m3u8 segment.
     */
    fun isM3u8Url(url: String): Boolean {
        val path = url.substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
        return path.endsWith(".m3u8") || path.endsWith(".m3u") || path.contains(".m3u8/")
    }

    /**
     * Only http and https take the restartDirect route; ftp, ed2k and thunder links use the SDK's
     * createTask and startTask.
     */
    private fun isHttpUrl(url: String): Boolean {
        val lower = url.trim().lowercase(Locale.ROOT)
        return lower.startsWith("http://") || lower.startsWith("https://")
    }

    /**
     * Backslash, slash, colon, wildcards, quote, angle brackets, pipe, line breaks and tabs become
     * underscores, then the result is cut to 150 characters.
     */
    private fun sanitizeFileName(name: String): String {
        val trimmed = name.trim()
        if (trimmed.isBlank()) return ""
        val cleaned = Regex("[\\\\/:*?\"<>|\\n\\r\\t]").replace(trimmed, "_")
        return cleaned.take(150)
    }

    /**
     * Entry point for direct rows. It hands the SDK the context and starts DownloadService, then
     * sends playlists to the HLS downloader and other links to startDirect.
     */
    fun startDownload(
        taskId: Long,
        url: String,
        savePath: String
    ) {
        XLDownloadManager.setContext(context)
        DownloadService.start(context)

        if (isM3u8Url(url)) {
            startHls(taskId, url, savePath)
        } else {
            startDirect(taskId, url, savePath)
        }
    }

    /**
     * Starts one file of a torrent or magnet; a link with a direct scheme goes to startDirect
     * instead. The slot is reserved before anything is launched, keyed by the torrent path or
     * single_<id>. Without a free slot the row returns to status 0. Only a task the SDK created is
     * recorded and marked status 1, so polling starts with it.
     */
    fun startTorrent(
        magnetUri: String,
        savePath: String,
        taskId: Long,
        fileIndex: Int,
        torrentPath: String?
    ) {
        XLDownloadManager.setContext(context)
        DownloadService.start(context)

        if (isSupportedUrl(magnetUri)) {
            startDirect(taskId, magnetUri, savePath)
            return
        }

        val reserved = tryReserveSlot(taskId, torrentPath)
        if (!reserved) {
            scope.launch {
                repository.updateStatus(taskId, 0)
                refreshQueueSize()
            }
            return
        }

        scope.launch {
            // Each file gets its own SDK task, since an SDK task downloads the one file index it
            // was created with; torrentTaskSets keeps the torrent's latest one.
            val torrentKey = torrentPath ?: magnetUri
            val createdTaskId = safeSdkCall(-1L) {
                XLDownloadManager.createBtTask(torrentKey, savePath, fileIndex)
            }
            // Any negative id counts as failure, which also covers safeSdkCall's -1 default when
            // createBtTask throws. The slot is freed and the row is marked status 4.
            if (createdTaskId < 0L) {
                releaseSlot(taskId, torrentPath)
                repository.updateStatus(taskId, 4)
                return@launch
            }

            torrentTaskSets[torrentKey] = createdTaskId
            torrentIndex[createdTaskId] = torrentKey

            // torrentName keeps the raw torrentPath, which may be null; releaseSlot and the
            // stalled-torrent check use it as the slot key.
            taskMap[taskId] = ThunderRecord(
                taskId = createdTaskId,
                savePath = savePath,
                magnetUri = magnetUri,
                fileIndex = fileIndex,
                torrentName = torrentPath
            )
            repository.updateStatus(taskId, 1)
            startWifiWatch()
        }
    }

    /**
     * Runs a playlist through the HLS downloader without a slot or a taskMap record, so
     * maxConcurrent and the progress pass do not cover it. Each progress callback writes to the
     * database in its own coroutine, so the downloader never waits on the table.
     */
    fun startHls(taskId: Long, url: String, savePath: String) {
        scope.launch {
            try {
                repository.updateStatus(taskId, 1)
                val result = hlsDownloader.downloadHls(taskId, url, savePath) { id, p, size, speed ->
                    scope.launch {
                        repository.updateProgress(id, p, size, speed)
                    }
                }
                // Status 3 is written only when the downloader returned a local playlist; a null
                // playlist or a failed result both end in status 4.
                if (result.isSuccess) {
                    val localM3u8 = result.getOrNull()
                    if (localM3u8 != null) {
                        // The file is registered with the local server, which the player asks for
                        // the URL; the task table has no column for it, so it is only logged.
                        hlsDownloader.localServer.registerFile(taskId, localM3u8)
                        appendLog("startHls", "Task $taskId served at ${hlsDownloader.localServer.getLocalUrl(taskId)}")
                        repository.updateStatus(taskId, 3)
                    } else {
                        repository.updateStatus(taskId, 4)
                    }
                } else {
                    repository.updateStatus(taskId, 4)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Stores the exception message with status 4. Cancellation was rethrown above, so
                // a pause or delete that cancels the job keeps the row those calls wrote.
                repository.insertRecord(taskId, 4, errorMessage = "HLS download failed: ${e.message}")
            }
        }
    }

    /**
     * Links other than http(s) go through the SDK's createTask and startTask under slot key
     * direct_<id>. The record maps the app id to the SDK's own id so polling can follow it.
     */
    fun startDirect(taskId: Long, url: String, savePath: String) {
        if (isHttpUrl(url)) {
            restartDirect(taskId, url, savePath)
            return
        }
        val reserved = tryReserveSlot(taskId, "direct_$taskId")
        if (!reserved) {
            scope.launch {
                repository.updateStatus(taskId, 0)
                refreshQueueSize()
            }
        } else {
            scope.launch {
                try {
                    val id = safeSdkCall(0L) {
                        XLDownloadManager.createTask(url, savePath, resolveFileName(url, ""))
                    }
                    // createTask's failure value and safeSdkCall's default are both 0, and
                    // startTask is checked against -1 the same way. A thrown SDK error and a
                    // returned error code therefore take the same catch path, which frees the slot
                    // and marks status 4.
                    if (id == 0L) throw IllegalStateException("createTask failed")
                    if (safeSdkCall(-1) { XLDownloadManager.startTask(id) } == -1) {
                        throw IllegalStateException("startTask failed")
                    }
                    taskMap[taskId] = ThunderRecord(
                        taskId = id, savePath = savePath,
                        magnetUri = url, torrentName = "direct_$taskId"
                    )
                    repository.updateStatus(taskId, 1)
                    startWifiWatch()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    releaseSlot(taskId, "direct_$taskId")
                    repository.updateStatus(taskId, 4)
                }
            }
        }
    }

    /**
     * Fills free slots from queued rows in table order and stops once activeIds reaches
     * maxConcurrent; active and paused ids are skipped. Afterwards it makes sure the polling loop
     * runs. Pauses and completions call it, so the next queued task takes a freed slot.
     */
    fun startProgressLoop() {
        scope.launch {
            // Fill the slots freed by finished or paused tasks from the queue
            for (task in repository.findTasksByStatus(0)) {
                if (activeIds.size >= maxConcurrent) break
                if (task.id in activeIds || task.id in ignoredIds) continue
                if (isDirectTask(task)) {
                    startDownload(task.id, task.magnetUri, task.savePath)
                } else {
                    val idx = task.selectedFileIndices.trim().toIntOrNull() ?: 0
                    startTorrent(task.magnetUri, task.savePath, task.id, idx, task.torrentPath.ifBlank { null })
                }
            }
            startWifiWatch()
        }
    }

    /**
     * Runs an http(s) link through the SDK's startDownload under the app's own id. Any earlier job
     * for the same id is cancelled first, so two jobs never drive one id. SDK status 1 or 2 counts
     * as success and starts polling; any other value marks status 4 and frees the slot.
     */
    private fun restartDirect(taskId: Long, url: String, savePath: String) {
        jobsById.remove(taskId)?.cancel()

        val reserved = tryReserveSlot(taskId, "direct_$taskId")
        if (!reserved) {
            scope.launch {
                repository.updateStatus(taskId, 0)
                refreshQueueSize()
            }
            return
        }

        val job = scope.launch {
            try {
                repository.updateStatus(taskId, 1)
                val status = XLDownloadManager.startDownload(url, savePath, taskId)
                val success = status == 1 || status == 2
                // The SDK runs the download under the task's own id; the progress pass follows it.
                if (success) taskMap[taskId] = ThunderRecord(taskId = taskId, savePath = savePath, magnetUri = url, torrentName = "direct_$taskId")
                if (success) startWifiWatch()
                if (!success) {
                    scope.launch {
                        repository.updateStatus(taskId, 4)
                        releaseSlot(taskId, null)
                    }
                }
            } catch (e: CancellationException) {
                // On cancellation the row returns to status 0, so it is queued again rather than
                // failed. The cleanup runs in a new coroutine because inside this cancelled job
                // any suspending call would throw CancellationException again.
                scope.launch {
                    repository.updateStatus(taskId, 0)
                    releaseSlot(taskId, null)
                }
            } catch (e: Exception) {
                scope.launch {
                    repository.insertRecord(taskId, 4, errorMessage = "直接下载失败: ${e.message}")
                    releaseSlot(taskId, null)
                }
            } finally {
                jobsById.remove(taskId)
            }
        }
        jobsById[taskId] = job
    }

    /**
     * startTicker refills the queue, deleteTask removes a task, and stopAll runs only stopStats.
     */
    fun startTicker() = startProgressLoop()

    fun deleteTask(taskId: Long) = removeTask(taskId)

    fun stopAll() = stopStats()

    /**
     * The SDK stop runs on the scope, so the caller does not wait for the SDK thread; the
     * published speed and state are reset at once.
     */
    fun stopStats() {
        val taskId = lastTaskId
        if (taskId > 0L) {
            lastTaskId = 0L
            scope.launch {
                safeSdkCall(Unit) { XLDownloadManager.stopTask(taskId) }
            }
        }
        statsJob?.cancel()
        statsJob = null
        speedSample.value = 0L to 0L
        engineState.value = "idle"
    }

    /**
     * Synchronized on the engine together with releaseSlot, so the size check and the add are one
     * step. With maxConcurrent at 3 and two tasks active, two racing callers cannot both get the
     * third slot. An id that already holds a slot is refused, so one id never holds two.
     */
    @Synchronized
    fun tryReserveSlot(taskId: Long, key: String?): Boolean {
        if (activeIds.contains(taskId)) return false
        val limit = maxConcurrent
        if (activeIds.size >= limit) return false
        // A null key gives single_<id>, which is unique to the task.
        val slotKey = key ?: "single_$taskId"
        activeKeys.add(slotKey)
        activeIds.add(taskId)
        keyByTaskId[taskId] = slotKey
        publishActiveCount()
        return true
    }

    fun publishActiveCount() {
        activeCount.value = activeIds.size
    }

    /**
     * Frees the id's slot. The key comes from the caller, else from the key the id reserved under,
     * else single_<id>. The key stays in activeKeys while another active id still maps to it. For
     * example, two files of one torrent share its path, and the key stays until the second file is
     * released.
     */
    @Synchronized
    fun releaseSlot(taskId: Long, key: String?) {
        activeIds.remove(taskId)
        publishActiveCount()
        val slotKey = key ?: keyByTaskId.remove(taskId) ?: "single_$taskId"
        // Removed even when the caller passed the key, so the check below no longer counts this
        // id.
        keyByTaskId.remove(taskId)
        if (activeIds.none { keyByTaskId[it] == slotKey }) {
            activeKeys.remove(slotKey)
        }
    }

    /**
     * Deletes a task. Its jobs are cancelled and the HLS downloader's state for it is cleared
     * before returning, so nothing keeps writing progress. In the background it drops the engine
     * state and stops the SDK task unless another tracked record shares that SDK id. Then it
     * deletes the files and the row, and leaves the files in place if the row is already gone.
     */
    fun removeTask(taskId: Long) {
        jobsById.remove(taskId)?.cancel()
        pendingStarts.remove(taskId)
        hlsDownloader.pausedTasks.remove(taskId)
        hlsDownloader.jobs.remove(taskId)?.cancel()
        hlsDownloader.taskFiles.remove(taskId)
        hlsDownloader.localServer.servedFiles.remove(taskId)
        scope.launch {
            ignoredIds.remove(taskId)
            wifiPausedIds.remove(taskId)
            val record = taskMap.remove(taskId)
            releaseSlot(taskId, record?.torrentName)
            progressSamples.remove(taskId)
            knownSizes.remove(taskId)
            if (record != null && taskMap.values.none { it.taskId == record.taskId }) {
                safeSdkCall(Unit) { XLDownloadManager.stopTask(record.taskId) }
            }
            val task = repository.database.getTaskById(taskId) ?: return@launch
            deleteTaskFiles(task)
            // The row goes with its files: every caller (the list's and the detail's delete, delete
            // completed) expects the task gone.
            repository.deleteById(taskId)
        }
    }

    /**
     * Restarts a task from its row. It clears the pause marks so the start methods and the
     * progress pass accept the task again, writes status 0 with reason 0, and starts it by type.
     * Without a free slot the task stays queued, and a missing row does nothing.
     */
    fun cancelTask(taskId: Long) {
        scope.launch {
            val task = repository.database.getTaskById(taskId) ?: return@launch

            ignoredIds.remove(taskId)
            wifiPausedIds.remove(taskId)
            hlsDownloader.pausedTasks.remove(taskId)

            repository.insertRecord(taskId, 0, 0)
            if (isDirectTask(task)) {
                startDownload(taskId, task.magnetUri, task.savePath)
            } else {
                val idx = task.selectedFileIndices.trim().toIntOrNull() ?: 0
                startTorrent(task.magnetUri, task.savePath, taskId, idx, task.torrentPath.ifBlank { null })
            }
        }
    }

    /**
     * Counts only status 0 rows; it runs when a start finds no free slot.
     */
    private fun refreshQueueSize() {
        scope.launch {
            queueSize.value = repository.findTasksByStatus(0).size
        }
    }

    /**
     * One polling pass, run by the watch loop. It reads SDK info for every tracked, active,
     * unpaused task in one hop to the SDK thread and writes progress and sizes. It then settles
     * the tasks the SDK reports finished or failed, stops SDK tasks no file still uses, restarts
     * torrent files left without progress, and refills the queue.
     */
    suspend fun updateAllProgress() {
        val entries = taskMap.entries.toList()
            .filter { (taskId, _) -> taskId !in ignoredIds && taskId in activeIds }

        if (entries.isEmpty()) {
            totalBytes.value = 0L
            return
        }

        // A failed batch query ends the pass without touching any totals, and the next pass
        // retries.
        val sdkInfos: List<TorrentTaskInfo> = try {
            withContext(sdkExecutor) {
                entries.mapNotNull { (taskId, record) ->
                    val info = XLDownloadManager.getTaskInfo(record.taskId) ?: return@mapNotNull null
                    TorrentTaskInfo(
                        taskId = taskId,
                        downloaded = info.downloadSize,
                        speed = info.downloadSpeed,
                        total = info.totalSize,
                        state = info.taskStatus,
                        errorCode = info.failedCode
                    )
                }
            }
        } catch (e: Exception) {
            appendLog("updateAllProgress", "SDK batch query failed", e)
            return
        }

        var downloaded = 0L
        // Tasks that finished or failed in the SDK during this pass
        val completedFinished = ArrayList<Long>()
        val failedIds = HashSet<Long>()

        for (info in sdkInfos) {
            try {
                // A task paused or deleted while the batch query ran may already be gone from
                // taskMap.
                if (!taskMap.containsKey(info.taskId)) continue

                val now = System.currentTimeMillis()
                var displaySpeed = info.speed
                val prev = progressSamples[info.taskId]
                // The SDK may report zero speed; derive it from the previous sample instead
                if (displaySpeed <= 0L && prev != null) {
                    // Example: the previous sample is 1,000,000 bytes and now there are 1,500,000
                    // bytes, 2,000 ms later, giving 500,000 × 1000 / 2000 = 250,000 bytes per
                    // second. With no growth or no elapsed time, the SDK's value stays.
                    val dBytes = info.downloaded - prev.first
                    val dMs = now - prev.second
                    if (dBytes > 0L && dMs > 0L) {
                        displaySpeed = (dBytes * 1000L / dMs).coerceAtLeast(0L)
                    }
                }
                // The sample is stored even when the SDK's speed was used, so the next pass
                // measures from this poll.
                progressSamples[info.taskId] = info.downloaded to now

                downloaded += displaySpeed
                // A total of 0 means the size is not known yet, so progress stays 0 rather than
                // dividing by zero.
                val progress = if (info.total > 0L) {
                    (info.downloaded.toFloat() / info.total).coerceIn(0f, 1f)
                } else 0f

                // Checked again because another thread may have paused the task after the entries
                // were filtered.
                if (info.taskId in ignoredIds) continue

                repository.updateProgress(
                    id = info.taskId,
                    progress = progress,
                    downloadedSize = info.downloaded,
                    speed = displaySpeed
                )

                if (info.total > 0L) {
                    val known = knownSizes[info.taskId]
                    if (known != info.total) {
                        try {
                            repository.updateTotalSize(info.taskId, info.total)
                            knownSizes[info.taskId] = info.total
                        } catch (e: CancellationException) {
                            throw e
                        } catch (_: Exception) {
                        }
                    }
                }

                // Completion needs SDK state 2 plus bytes at or within 0.5% of the total; for a
                // total of 1,000,000, 995,000 bytes pass. All bytes present without state 2 only
                // shows 0.99 until the SDK reports completion.
                val isFinished = info.state == 2
                val bytesDone = info.total > 0L && info.downloaded >= info.total
                if (isFinished && (bytesDone ||
                        (info.total > 0L && info.downloaded >= (info.total * 0.995).toLong()))
                ) {
                    completedFinished += info.taskId
                } else if (bytesDone && !isFinished) {
                    // All bytes are there but the SDK has not reported completion yet
                    repository.updateProgress(
                        id = info.taskId,
                        progress = 0.99f,
                        downloadedSize = info.downloaded,
                        speed = displaySpeed
                    )
                }

                // SDK state 3 with an error code marks status 4 with that code. The id is listed
                // as finished so the loop below frees its slot, and as failed so that loop keeps
                // the error.
                if (info.state == 3 && info.errorCode != 0) {
                    repository.insertRecord(info.taskId, 4, errorMessage = "Thunder 错误码 ${info.errorCode}")
                    progressSamples.remove(info.taskId)
                    completedFinished += info.taskId
                    failedIds += info.taskId
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                appendLog("updateAllProgress", "Error processing task ${info.taskId}", e)
            }
        }

        // Torrent tags are read before the loop below releases the slots and drops the records.
        val erroredTorrents = completedFinished.mapNotNull { taskId ->
            keyByTaskId[taskId] ?: taskMap[taskId]?.torrentName
        }.toSet()
        var anyCompleted = false
        val removedTorrentTaskIds = LinkedHashSet<Long>()
        // Status 3 needs evidence: a non-empty file found in the save folder, or a row whose
        // downloaded size has reached its known total. Without either, the row is marked status 4.
        for (taskId in completedFinished) {
            try {
                if (taskId in ignoredIds) continue
                val record = taskMap[taskId]
                // This looks up the first file in the save folder whose name starts with the task
                // name's base; a failed task keeps the error written above.
                val filePath = if (taskId in failedIds) null else runCatching { queryTaskState(taskId) }.getOrNull()
                // Failed tasks start as verified, so neither branch below overwrites their error.
                var verified = taskId in failedIds
                if (!filePath.isNullOrBlank()) {
                    val exists = runCatching {
                        File(filePath).let { it.exists() && it.isFile && it.length() > 0L }
                    }.getOrDefault(false)
                    if (exists) {
                        repository.updateStatus(taskId, 3)
                        verified = true
                    }
                }
                if (!verified) {
                    val task = runCatching { repository.database.getTaskById(taskId) }.getOrNull()
                    if (task != null && task.totalSize > 0L && task.downloadedSize >= task.totalSize) {
                        repository.updateStatus(taskId, 3)
                    } else {
                        appendLog("updateAllProgress", "Task $taskId completed in SDK but file missing, mark ERROR")
                        repository.insertRecord(taskId, 4, errorMessage = "下载完成但文件丢失")
                    }
                }

                anyCompleted = true
                // The removed record is preferred, but if another thread removed it first the
                // record read above supplies the key, so the slot is still freed under the right
                // key.
                val removed = taskMap.remove(taskId)
                releaseSlot(taskId, removed?.torrentName ?: record?.torrentName)
                progressSamples.remove(taskId)
                knownSizes.remove(taskId)
                val sdkRecord = removed ?: record
                // Drop the SDK task once no remaining file of it is tracked
                if (sdkRecord != null && taskMap.values.none { it.taskId == sdkRecord.taskId }) {
                    removedTorrentTaskIds += sdkRecord.taskId
                    torrentTaskSets.entries.removeIf { it.value == sdkRecord.taskId }
                    torrentIndex.remove(sdkRecord.taskId)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                appendLog("updateAllProgress", "Error processing completed task $taskId", e)
            }
        }

        // SDK tasks are stopped in one hop to the SDK thread, and 300 ms pass before any restart
        // below.
        if (removedTorrentTaskIds.isNotEmpty()) {
            try {
                withContext(sdkExecutor) {
                    for (sdkTaskId in removedTorrentTaskIds) {
                        XLDownloadManager.stopTask(sdkTaskId)
                    }
                }
            } catch (_: Exception) {}

            delay(300)
        }

        if (completedFinished.isNotEmpty()) {
            // Restart the other files of an affected torrent if none of them is making progress
            for (torrentTag in erroredTorrents) {
                // Only records of the same torrent that still hold a slot and are not paused
                // count. If none of them has a sample above 0 bytes, they are all dropped and the
                // first one's SDK task is stopped. After 500 ms each is released and started again
                // through startTorrent.
                val stalled = taskMap.entries.filter { (tid, rec) ->
                    rec.torrentName == torrentTag && tid in activeIds && tid !in ignoredIds
                }
                if (stalled.isEmpty()) continue
                val anyProgress = stalled.any { (progressSamples[it.key]?.first ?: 0L) > 0L }
                if (anyProgress) continue

                appendLog("updateAllProgress", "Restarting stalled tasks for torrent $torrentTag: ${stalled.map { it.key }}")
                val wantedAny = stalled.first().value.taskId
                for (s in stalled) taskMap.remove(s.key)
                torrentTaskSets.remove(torrentTag)
                torrentIndex.remove(wantedAny)

                try {
                    safeSdkCall(Unit) { XLDownloadManager.stopTask(wantedAny) }
                } catch (_: Exception) {}

                delay(500)
                for (s in stalled) {
                    val taskId = s.key
                    val task = repository.database.getTaskById(taskId) ?: continue
                    releaseSlot(taskId, torrentTag)
                    progressSamples.remove(taskId)
                    val tp = task.torrentPath.takeIf { it.isNotBlank() }
                    val idx = task.selectedFileIndices.trim().toIntOrNull() ?: 0
                    startTorrent(task.magnetUri, task.savePath, taskId, idx, tp)
                }
            }
        }

        // The slots freed above are refilled from the queue.
        if (anyCompleted) startProgressLoop()
        totalBytes.value = pendingStarts.values.sum() + downloaded
    }

    /**
     * Called at startup. It hands the SDK the context, then launches three coroutines: the delayed
     * resume of interrupted rows, a network watcher and a Wi-Fi-only setting watcher. A failing
     * setContext is logged and leaves readyFlow false, but the coroutines still start.
     */
    fun warmUp() {
        try {
            XLDownloadManager.setContext(context)
            core.readyFlow.value = true
        } catch (e: Exception) {
            appendLog("warmUp", "XLDownloadManager.setContext failed", e)
        }
        scope.launch {
            resumeIncompleteTasks()
        }
        scope.launch {
            // With Wi-Fi-only on, each network emission either resumes wifi-paused tasks or pauses
            // downloading and queued ones. With it off, network changes are ignored.
            networkStatus.networkFlow.collect {
                if (!settingsRepository.wifiOnlyDownload.first()) return@collect
                if (isOnWifi()) resumeWifiPaused() else pauseOnWifiLost()
            }
        }
        scope.launch {
            // Turning Wi-Fi-only on or off acts at once (FlowCollectorAdapter mode 13: onEnabled,
            // onDisabled); the tracker starts off, so a setting that is on at start counts as
            // turned on.
            val wifiOnly = Ref.BooleanRef()
            settingsRepository.wifiOnlyDownload.collect(FlowCollectorAdapter(this, wifiOnly, this@TorrentEngine))
        }
    }

    /**
     * Returns the absolute path of the first file in the save folder whose name starts with the
     * task name minus its extension. It returns null when the row, the name or the folder is
     * missing, or when no file matches.
     */
    private suspend fun queryTaskState(taskId: Long): String? = withContext(Dispatchers.IO) {
        val t = repository.database.getTaskById(taskId) ?: return@withContext null
        val file = File(t.savePath)
        if (t.name.isBlank() || !file.exists()) return@withContext null
        val prefix = t.name.substringBeforeLast('.', t.name)
        file.listFiles()?.firstOrNull { it.name.startsWith(prefix) }?.absolutePath
    }

    /**
     * Pauses a task, with status as the reason written into the row; reason 2 also marks it
     * wifi-paused. The ignore mark, job cancels and slot release happen before returning, so the
     * next progress pass and refill skip the task. The record is read before the background part
     * removes it, which gives releaseSlot its key and the SDK stop its id.
     */
    fun updateTaskState(status: Int, taskId: Long) {
        ignoredIds.add(taskId)
        if (status == 2) wifiPausedIds.add(taskId) else wifiPausedIds.remove(taskId)
        jobsById.remove(taskId)?.cancel()
        pendingStarts.remove(taskId)
        hlsDownloader.pausedTasks.add(taskId)
        hlsDownloader.jobs.remove(taskId)?.cancel()
        val record = taskMap[taskId]
        releaseSlot(taskId, record?.torrentName)
        progressSamples.remove(taskId)
        scope.launch {
            taskMap.remove(taskId)
            if (record != null && taskMap.values.none { it.taskId == record.taskId }) {
                safeSdkCall(Unit) { XLDownloadManager.stopTask(record.taskId) }
            }
            repository.insertRecord(taskId, 2, status)
            // Starting the loop gives the freed slot to the next queued row.
            startProgressLoop()
        }
    }

    /**
     * Appends a timestamped line, plus a stack trace when one is given, to engine_log.txt in the
     * app's files folder. Every failure is swallowed, so logging never breaks a caller.
     */
    fun appendLog(source: String, message: String, throwable: Throwable? = null) {
        try {
            val logFile = File(context.filesDir, "engine_log.txt")
            val stamp = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            val body = buildString {
                append("[$stamp] $source: $message")
                throwable?.let { append("\n").append(it.stackTraceToString()) }
                append("\n")
            }
            logFile.appendText(body)
            val maxSize = 256 * 1024L
            val size = logFile.length()
            // Keep only the newest part of the log once it grows too large
            if (size > maxSize) {
                // Past 256 KiB only the newest 128 KiB is kept; for a 300,000-byte log, reading
                // starts at 300,000 - 131,072 = 168,928.
                val keep = size.coerceAtMost(128 * 1024L).toInt()
                val bytes = ByteArray(keep)
                RandomAccessFile(logFile, "r").use { raf ->
                    raf.seek(size - keep)
                    raf.readFully(bytes)
                }
                logFile.writeBytes(bytes)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * CancellationException is an Exception too, so a caller cancelled while waiting here also
     * would get the default value back; it is rethrown instead.
     */
    suspend fun <T> safeSdkCall(default: T, block: () -> T): T {
        // Runs the block on the SDK thread. Any other failure is logged and the caller's default
        // is returned, so callers test the result against that default.
        return try {
            withContext(sdkExecutor) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            appendLog("safeSdkCall", "SDK call failed", e)
            default
        }
    }

    /**
     * Entry points used by the Wi-Fi-only setting collector that warmUp starts.
     */
    companion object {
        /** Wi-Fi-only was turned on: off Wi-Fi, downloads pause as on losing Wi-Fi. */
        suspend fun onEnabled(engine: TorrentEngine) {
            // When the device is already on Wi-Fi, nothing is paused.
            if (!engine.isOnWifi()) engine.pauseOnWifiLost()
        }

        /** Wi-Fi-only was turned off: the downloads it paused resume. */
        suspend fun onDisabled(engine: TorrentEngine) = engine.resumeWifiPaused()
    }
}
