/*
 * Downloads an HLS stream to local files and serves it while it downloads. download fetches the
 * playlist and, for a master playlist, switches to the highest-bandwidth variant. It collects the
 * segment, key and init URIs and writes a local playlist that points at them. It then fetches the
 * files, with at most 8 segments at a time, while a separate coroutine writes progress into
 * repository once per second. startDownload and downloadHls are the entry points: each registers
 * the task with localServer and records its Job in jobs. On failure the files are deleted unless
 * the task id is in pausedTasks, and the segments left on disk let the next run resume.
 */
package app.download

import android.util.Log

import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * HLS (.m3u8) 下载：
 * - master 选码率最高
 * - 自动读取 `#EXT-X-MAP` (init 段) 和 `#EXT-X-KEY` (AES-128) 并下载
 * - 分段下载到 `<文件名>_segments` 目录，并写出指向本地分段的 m3u8
 */
class HlsDownloader(
    val repository: DownloadTaskDao,
    val localServer: HlsLocalServer
) {
    /**
     * Running job per task id; startDownload and downloadHls put entries here, and cancelAll
     * snapshots and clears it.
     */
    val jobs = ConcurrentHashMap<Long, Job>()
    /**
     * Checked when a download fails: if the id is here, its files stay on disk for resume.
     * download removes the id once the playlist is written.
     */
    val pausedTasks = ConcurrentHashMap.newKeySet<Long>()
    /**
     * Path of each task's handle from localServer.registerTask, dropped again by cancelAll.
     */
    val taskFiles = ConcurrentHashMap<Long, String>()
    /**
     * One client shared by all tasks. The dispatcher allows 32 calls in flight and 8 per host, and
     * the pool keeps up to 16 idle connections for 10 minutes.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20L, TimeUnit.SECONDS)
        .readTimeout(45L, TimeUnit.SECONDS)
        .writeTimeout(45L, TimeUnit.SECONDS)
        .followRedirects(true)
        .followSslRedirects(true)
        .dispatcher(Dispatcher().apply {
            maxRequests = 32
            maxRequestsPerHost = 8
        })
        .connectionPool(ConnectionPool(16, 10L, TimeUnit.MINUTES))
        .build()

    /**
     * Runs a whole download and returns the local playlist's absolute path. Every failure,
     * cancellation included, goes through the catch below before it is rethrown.
     */
    suspend fun download(
        taskId: Long,
        m3u8Url: String,
        savePath: String,
        outputFileName: String,
        listener: FileReadyListener
    ): String {
        repository.updateStatus(taskId, 1, 0)
        val input = m3u8Url
        // fetchText returns null on any HTTP or network error, so the one message here covers them
        // all.
        val mediaText = fetchText(input)
            ?: throw IOException("无法下载 m3u8 索引文件，请检查网络或链接有效性")

        // ── 选 variant（如果是 master playlist） ──
        val variant: StreamVariant = if (mediaText.contains("#EXT-X-STREAM-INF", ignoreCase = true)) {
            // Starts at -1 so that even a variant whose BANDWIDTH is missing (read as 0) can be
            // chosen.
            var bestUrl: String? = null
            var bestBw = -1L
            val lines = mediaText.lines()
            for (idx in lines.indices) {
                val line = lines[idx].trim()
                if (line.startsWith("#EXT-X-STREAM-INF", ignoreCase = true)) {
                    val bw = BANDWIDTH_PATTERN.find(line)?.groupValues?.get(1)?.toLongOrNull() ?: 0L
                    // Only the line straight after the tag counts as the variant URI; if it is
                    // blank or a tag, that variant is skipped.
                    val next = lines.getOrNull(idx + 1)?.trim().orEmpty()
                    if (next.isNotBlank() && !next.startsWith("#")) {
                        // Uses >= so that on equal bandwidth the later entry wins, e.g. two
                        // variants at 800000 give the second.
                        if (bw >= bestBw) {
                            bestBw = bw
                            bestUrl = resolveUrl(next, input)
                        }
                    }
                }
            }
            val url = bestUrl ?: throw IOException("master m3u8 里没有可用的 variant")
            val text = fetchText(url) ?: throw IOException("无法下载 variant m3u8: $url")
            StreamVariant(url = url, text = text, bandwidth = bestBw.coerceAtLeast(0L))
        } else {
            StreamVariant(url = input, text = mediaText, bandwidth = 0L)
        }

        val base = variant.url
        // Lines are trimmed here for parsing only; the playlist rewrite below reads variant.text
        // again so that its original spacing is kept.
        val lines = variant.text.lines().map { it.trim() }

        // ── 加密 (AES-128)：只收一次 key ──
        val keyUri = lines.lastOrNull { it.startsWith("#EXT-X-KEY", ignoreCase = true) }?.let { keyLine ->
            val method = METHOD_PATTERN.find(keyLine)?.groupValues?.get(1)?.trim().orEmpty()
            // Only the last #EXT-X-KEY line is read. METHOD=NONE means no key, AES-128 must carry
            // a URI, and any other method throws.
            if (method.equals("NONE", ignoreCase = true)) null
            else if (method.equals("AES-128", ignoreCase = true)) {
                URI_PATTERN.find(keyLine)?.let { m -> resolveUrl(m.groupValues[1], base) }
                    ?: throw IOException("加密 HLS 缺少 key URI")
            } else {
                throw IOException("该资源用了 $method 加密，目前只支持 AES-128（可点击预览在 App 内播放）")
            }
        }

        // ── 收集分段 ──
        val urls = mutableListOf<String>()
        // A URI line is taken as a segment only right after #EXTINF, so URI lines without a
        // preceding #EXTINF are never added to urls.
        var awaitingSegment = false
        for (line in lines) {
            if (line.isEmpty()) continue
            if (line.startsWith("#EXTINF", ignoreCase = true)) {
                awaitingSegment = true
                continue
            }
            if (!line.startsWith("#") && awaitingSegment) {
                urls += resolveUrl(line, base)
                awaitingSegment = false
            }
        }
        // A playlist with no #EXTINF segments fails here, before any directory or file is made.
        if (urls.isEmpty()) {
            throw IOException("m3u8 里没有找到任何分段，可能是直播流或空播放列表")
        }

        // ── init 段 (#EXT-X-MAP) ──
        val initUri: String? = lines.firstNotNullOfOrNull { l ->
            if (l.startsWith("#EXT-X-MAP", ignoreCase = true)) {
                // Takes the first #EXT-X-MAP line that has a non-blank URI.
                URI_PATTERN.find(l)?.groupValues?.get(1)?.takeIf { it.isNotBlank() }
                    ?.let { resolveUrl(it, base) }
            } else null
        }

        // ── 估算总时长 (#EXTINF 累加) → 总字节预估 ──
        var totalDurSec = 0.0
        for (l in lines) {
            if (l.startsWith("#EXTINF:", ignoreCase = true)) {
                // Drops the 8 characters of "#EXTINF:" and the title after the comma, e.g.
                // "#EXTINF:6.006,intro" adds 6.006 s.
                val v = l.substring(8).substringBefore(',').trim()
                totalDurSec += v.toDoubleOrNull() ?: 0.0
            }
        }
        // Only a master playlist supplies a bandwidth. For example, 600 s at 2000000 bit/s gives
        // 600*2000000/8 = 150000000 bytes. A media playlist starts at 0 until the progress loop
        // extrapolates.
        val estBytesDefault = if (variant.bandwidth > 0 && totalDurSec > 0.0) {
            (totalDurSec * variant.bandwidth / 8).toLong()
        } else 0L
        val estimatedTotalBytes = AtomicLong(estBytesDefault)
        if (estBytesDefault > 0L) {
            // A failing update here only loses the early estimate; it does not stop the download.
            runCatching { repository.updateTotalBytes(taskId, estBytesDefault) }
        }

        // ── 落盘 ──
        val targetDir = File(savePath)
        if (!targetDir.exists()) targetDir.mkdirs()
        val playlistFile = File(targetDir, outputFileName)
        // The directory name comes from the file name, e.g. "movie.m3u8" gives "movie_segments".
        val segmentDirName = "${outputFileName.removeSuffix(".m3u8").removeSuffix(".M3U8")}_segments"
        val segmentDir = File(targetDir, segmentDirName)
        segmentDir.mkdirs()

        // Listed before any new writes, so this holds only what earlier runs left behind. A null
        // listing counts as empty.
        val existingSegments = segmentDir.listFiles(FileFilter { it.isFile && it.name.startsWith("seg_") })
            ?.toList() ?: emptyList()
        // 本地分段比列表还多，说明是旧任务残留，清空重下
        val staleSegments = existingSegments.size > urls.size
        // Deletes only the files directly inside segmentDir. Since existingSegments is not
        // re-read, resume below is false and every segment is fetched again.
        if (staleSegments) {
            runCatching { segmentDir.listFiles()?.forEach { it.delete() } }
        }

        // URLEncoder writes spaces as "+", which a URL path would not read as a space, e.g. "my
        // movie_segments" becomes "my%20movie_segments".
        val segdirEncoded = URLEncoder.encode(segmentDirName, "UTF-8").replace("+", "%20")
        // Rewrites the variant playlist line by line. Tags stay as they are except that MAP and
        // KEY point at the local init.mp4 and key.key. The nth URI line points at
        // segmentFileName(n), the same index the download loop writes to.
        val out = buildString {
            var segIndex = 0
            for (line in variant.text.lines()) {
                val current = line.trim()
                when {
                    current.isEmpty() -> appendLine(line)
                    current.startsWith("#EXT-X-MAP", ignoreCase = true) ->
                        if (initUri != null) appendLine(URI_PATTERN.replace(line, "URI=\"$segdirEncoded/init.mp4\""))
                        else appendLine(line)
                    current.startsWith("#EXT-X-KEY", ignoreCase = true) ->
                        if (keyUri != null) appendLine(URI_PATTERN.replace(line, "URI=\"$segdirEncoded/key.key\""))
                        else appendLine(line)
                    current.startsWith("#") -> appendLine(line)
                    else -> if (segIndex < urls.size) {
                        appendLine("$segdirEncoded/${segmentFileName(segIndex)}")
                        segIndex++
                    } else {
                        // URI lines past the count in urls are kept with their remote address.
                        appendLine(line)
                    }
                }
            }
        }
        if (playlistFile.exists()) playlistFile.delete()
        // The playlist is written before any media is fetched, so the local server can hand it out
        // while the segments arrive.
        playlistFile.writeText(out, Charsets.UTF_8)
        // Clears a pause mark left by an earlier run, so that only a pause during this run keeps
        // the files if it fails.
        pausedTasks.remove(taskId)

        // Resume applies only when seg_ files exist and were not just wiped as stale.
        val resume = !staleSegments && existingSegments.isNotEmpty()

        // 下载单个文件，返回落盘大小
        fun saveToFile(url: String, target: File): Long {
            val request = Request.Builder()
                .url(url)
                .header("User-Agent", USER_AGENT)
                .build()
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} @ $url")
                val body = response.body ?: throw IOException("empty body @ $url")
                // Writes to a part_ file and renames it only when complete, so a file under its
                // final name is never partial; the resume check relies on that.
                val part = File(target.parentFile, "part_${target.name}")
                part.outputStream().use { output -> body.byteStream().copyTo(output) }
                if (!part.renameTo(target)) throw IOException("rename failed @ $url")
            }
            return target.length()
        }

        try {
            // Caps parallel segment fetches at 8, the same as the client's per-host limit.
            val semaphore = Semaphore(8)
            val finishedFiles = AtomicInteger(0)
            val finishedSegments = AtomicInteger(0)
            val downloadedBytes = AtomicLong(0L)
            val startTime = System.currentTimeMillis()

            // ── 续传：统计已有的非空分段 ──
            if (resume) {
                // Resumed files are counted up front, so the segment loop skips them without
                // counting them twice. Counts are capped at urls.size.
                val kept = existingSegments.filter { it.length() > 0L }
                finishedFiles.set(minOf(kept.size, urls.size))
                finishedSegments.set(minOf(kept.size, urls.size))
                downloadedBytes.set(kept.sumOf { it.length() })
            }

            // Key and init count as files for progress, e.g. 100 segments plus init and key give
            // 102.
            val totalFiles = urls.size + (if (initUri != null) 1 else 0) + (if (keyUri != null) 1 else 0)
            val segmentCount = urls.size
            // Runs in its own scope rather than as a child of this call, so it keeps running until
            // the finally block cancels it.
            val progressJob = CoroutineScope(Dispatchers.IO).launch {
                // 定期上报进度与速度
                while (isActive) {
                    delay(1000L)
                    // At least 1 ms, so the speed division below can never divide by zero.
                    val elapsed = (System.currentTimeMillis() - startTime).coerceAtLeast(1L)
                    val bytes = downloadedBytes.get()
                    val doneSegments = finishedSegments.get()
                    if (doneSegments > 0 && segmentCount > 0) {
                        // Extrapolates from the average segment size, e.g. 1500000 bytes after 3
                        // of 100 segments gives 50000000.
                        estimatedTotalBytes.set(bytes * segmentCount / doneSegments)
                    }
                    val progress = if (totalFiles > 0) finishedFiles.get().toFloat() / totalFiles else 0f
                    // Speed is downloadedBytes averaged over the time since startTime, e.g.
                    // 3000000 bytes in 2000 ms gives 1500000 per second.
                    repository.updateProgress(taskId, progress, bytes, bytes * 1000L / elapsed)
                    repository.updateTotalBytes(taskId, estimatedTotalBytes.get())
                }
            }

            try {
                // Key and init are fetched one after the other before any segment. They are
                // fetched again even on resume.
                if (keyUri != null) {
                    val keyBytes = withContext(Dispatchers.IO) {
                        saveToFile(keyUri, File(segmentDir, "key.key"))
                    }
                    downloadedBytes.addAndGet(keyBytes)
                    finishedFiles.incrementAndGet()
                    listener.onFileReady("$segmentDirName/key.key")
                }

                if (initUri != null) {
                    val initBytes = withContext(Dispatchers.IO) {
                        saveToFile(initUri, File(segmentDir, "init.mp4"))
                    }
                    downloadedBytes.addAndGet(initBytes)
                    finishedFiles.incrementAndGet()
                    listener.onFileReady("$segmentDirName/init.mp4")
                }

                // If one segment fails, coroutineScope cancels its siblings and rethrows, and
                // awaitAll waits for every segment to finish.
                coroutineScope {
                    urls.mapIndexed { index, url ->
                        async {
                            semaphore.withPermit {
                                val name = segmentFileName(index)
                                val segFile = File(segmentDir, name)
                                // Skips a file that resume found on disk and that is not empty; it
                                // was already counted when the counters were set up.
                                if (!(resume && segFile.exists() && segFile.length() > 0L)) {
                                    val size = saveToFile(url, segFile)
                                    downloadedBytes.addAndGet(size)
                                    finishedFiles.incrementAndGet()
                                    finishedSegments.incrementAndGet()
                                }
                                // Called for every segment, skipped or fetched, so the listener
                                // hears about each file.
                                listener.onFileReady("$segmentDirName/$name")
                                segFile
                            }
                        }
                    }.awaitAll()
                }
            } finally {
                progressJob.cancel(null)
            }
        } catch (t: Throwable) {
            // Throwable includes CancellationException, so a cancel without a pause mark deletes
            // the partial output as a failure would.
            if (pausedTasks.contains(taskId)) {
                Log.i(TAG, "HLS task=$taskId paused - keep segments dir for resume")
            } else {
                runCatching { segmentDir.deleteRecursively() }
                runCatching { playlistFile.delete() }
            }
            // Rethrown after cleanup, so callers still see the original error or cancellation.
            throw t
        }

        // The final total is measured on disk: every file under segmentDir, key and init included,
        // plus the playlist.
        val playlistBytes = runCatching { playlistFile.length() }.getOrDefault(0L)
        val segmentBytes = runCatching {
            if (segmentDir.exists()) segmentDir.walk().filter { it.isFile }.sumOf { it.length() } else 0L
        }.getOrDefault(0L)
        val totalBytes = segmentBytes + playlistBytes
        repository.updateTotalBytes(taskId, totalBytes)
        repository.updateProgress(taskId, 1.0f, totalBytes, 0L)
        repository.setStatus(taskId, 3)
        return playlistFile.absolutePath
    }

    fun cancelAll() {
        // Snapshot then clear, so the maps are already empty when the jobs are cancelled. With
        // pausedTasks cleared as well, each cancelled download deletes its files.
        val snapshot = HashMap(jobs)
        jobs.clear()
        pausedTasks.clear()
        snapshot.keys.forEach {
            taskFiles.remove(it)
            localServer.tasks.remove(it)
        }
        snapshot.values.forEach { it.cancel(null) }
    }

    /**
     * Blocking GET that returns null on a non-2xx status, a missing body or any exception. Errors
     * are only logged.
     */
    fun fetchText(url: String): String? =
        try {
            val request = Request.Builder()
                .url(url)
                .header("User-Agent", USER_AGENT)
                .build()
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.w(TAG, "httpGetText ${response.code} @ $url")
                    null
                } else {
                    response.body?.string()
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "httpGetText failed: $url", e)
            null
        }

    @Throws(IOException::class)
    fun startDownload(scope: CoroutineScope, taskId: Long, m3u8Url: String, savePath: String, outputFileName: String): Job {
        // The old job is kept so that the new run can join it after cancelling it.
        val previous = jobs[taskId]
        jobs.remove(taskId)?.let { it.cancel(null) }
        // Registered before the launch, so the handle exists before download calls the listener.
        val handle = localServer.registerTask(taskId, savePath, outputFileName)
        taskFiles[taskId] = handle.path
        val job = scope.launch(Dispatchers.IO) {
            // The new run waits for the old one to end, so its cleanup cannot delete this run's files.
            previous?.join()
            download(taskId, m3u8Url, savePath, outputFileName, handle)
        }
        jobs[taskId] = job
        return job
    }

    /**
     * TorrentEngine's entry: [download] in the caller's coroutine, kept in [jobs] so that a pause
     * cancels it, with the playlist named after the task's row. Its URL is in the server's
     * servedFiles from the start, so the player can play it while it downloads without registering
     * it again (which would replace the events the downloader sends). [download] writes the progress
     * into the row itself, so [onProgress] (the engine's own report) is not called.
     */
    suspend fun downloadHls(taskId: Long, m3u8Url: String, savePath: String, onProgress: (Long, Float, Long, Long) -> Unit): Result<String> {
        // If the row or its name is missing or blank, the name falls back to e.g. "hls_42", and
        // ".m3u8" is added unless it is already there.
        val name = repository.database.getTaskById(taskId)?.name?.takeIf { it.isNotBlank() } ?: "hls_$taskId"
        val fileName = if (name.endsWith(".m3u8", ignoreCase = true)) name else "$name.m3u8"
        // Records the caller's own job, so cancelling it through jobs cancels this call.
        jobs[taskId] = currentCoroutineContext().job
        val handle = localServer.registerTask(taskId, savePath, fileName)
        taskFiles[taskId] = handle.path
        localServer.servedFiles[taskId] = handle.url
        return try {
            Result.success(download(taskId, m3u8Url, savePath, fileName, handle))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private data class StreamVariant(val url: String, val text: String, val bandwidth: Long)

    companion object {
        private const val TAG = "HlsDownloader"
        private const val USER_AGENT =
            "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36"

        /**
         * The value is the first run of digits after BANDWIDTH=.
         */
        val BANDWIDTH_PATTERN = Regex("""BANDWIDTH\s*=\s*(\d+)""")
        /**
         * Matches a URI value in double or single quotes; replacing it in the code above always
         * writes double quotes.
         */
        val URI_PATTERN = Regex("""URI\s*=\s*["']([^"']+)["']""")
        val METHOD_PATTERN = Regex("""METHOD\s*=\s*([A-Za-z0-9\-]+)""")

        @Throws(UnsupportedEncodingException::class)
        fun encodeBaseUrl(url: String): String {
            val slashIdx = url.indexOf('/')
            if (slashIdx <= 0) return url
            val host = url.substring(0, slashIdx)
            val rest = url.substring(slashIdx + 1)
            val isAscii = host.all { it.code < 128 }
            val hasEncoded = host.contains('%')
            // 纯 ASCII 且已含 % 视为已编码
            if (isAscii && hasEncoded) return url
            val encoded = URLEncoder.encode(host, "UTF-8").replace("+", "%20")
            return "$encoded/$rest"
        }

        fun resolveUrl(value: String, baseUrl: String): String = value.trim().let { clean ->
            when {
                clean.startsWith("http://", ignoreCase = true) || clean.startsWith("https://", ignoreCase = true) -> clean
                else -> try {
                    URI(baseUrl).resolve(clean).toString()
                } catch (e: Exception) {
                    baseUrl.substringBeforeLast('/') + "/" + clean
                }
            }
        }

        /**
         * Zero-padded to 6 digits, e.g. 7 gives "seg_000007.ts", so names sort in index order up
         * to 999999.
         */
        fun segmentFileName(index: Int): String = "seg_${index.toString().padStart(6, '0')}.ts"

        @Throws(UnsupportedEncodingException::class)
        fun rewriteM3u8(file: File) {
            if (!file.exists() || file.length() == 0L) return
            val original = file.readText()
            val rewritten = buildString {
                original.lineSequence().forEach { line ->
                    val trimmed = line.trim()
                    when {
                        trimmed.isEmpty() -> appendLine(line)
                        trimmed.startsWith("#EXT-X-MAP", ignoreCase = true) ||
                            trimmed.startsWith("#EXT-X-KEY", ignoreCase = true) -> {
                            val match = URI_PATTERN.find(line) ?: run { appendLine(line); return@forEach }
                            val encodedUri = encodeBaseUrl(match.groupValues[1])
                            appendLine(URI_PATTERN.replace(line, """URI="$encodedUri""""))
                        }
                        trimmed.startsWith("#") -> appendLine(line)
                        else -> appendLine(encodeBaseUrl(line))
                    }
                }
            }
            // The file is rewritten only when something changed.
            if (rewritten != original) {
                file.writeText(rewritten)
                file.absolutePath
            }
        }
    }
}
