/*
 * Streams an HTTP response body into a local file, writing from rangeStart when the server
 * answered 206 and rewriting the file from the start otherwise. The download loop writes 64 KiB
 * reads and checks the engine's ignored and wifi-paused sets before each read. About twice a
 * second it publishes speed to pendingStarts and progress to the repository. After the loop it
 * removes the speed entry, stores final progress and records one outcome, chosen by the order of
 * the when branches.
 */
package app.download

import java.io.File
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import okhttp3.Call
import okhttp3.Response

class ChunkDownloader(
    private val file: File,
    private val response: Response,
    private val rangeStart: Long,
    private val client: Call,
    private val taskStore: TorrentEngine,
    private val taskId: Long,
    private val totalLength: Long,
) {
    private val dao get() = taskStore.repository

    suspend fun CoroutineScope.download() {
        var raf: RandomAccessFile? = null
        var stalled = false
        try {
            raf = RandomAccessFile(file, "rw")
            // A 206 body begins at rangeStart, so earlier bytes are kept; any other status means a
            // full body, so the file is truncated to avoid leftover trailing bytes.
            if (response.code == HttpURLConnection.HTTP_PARTIAL) {
                raf.seek(rangeStart)
            } else {
                raf.setLength(0)
            }

            val stream = response.body!!.byteStream()
            val buffer = ByteArray(64 * 1024)
            // Continue counting from rangeStart only when the server honoured the range request
            var bytesDownloaded =
                if (response.code == HttpURLConnection.HTTP_PARTIAL) rangeStart else 0L
            var lastSampleTime = System.currentTimeMillis()
            var lastSampleBytes = bytesDownloaded
            var lastActivity = System.currentTimeMillis()
            var highestBytes = bytesDownloaded
            val stallTimeoutMs = 90_000L

            while (isActive) {
                // Checked before every read, so a pause or ignore takes effect within one buffer;
                // the when block below reads the same sets to choose the outcome.
                if (taskStore.ignoredIds.contains(taskId) ||
                    taskStore.wifiPausedIds.contains(taskId)
                ) break

                val n = stream.read(buffer)
                if (n < 0) break
                // A zero-length read skips the write and the sampling.
                if (n == 0) continue

                raf.write(buffer, 0, n)
                bytesDownloaded += n

                val now = System.currentTimeMillis()
                if (bytesDownloaded > highestBytes) {
                    lastActivity = now
                    highestBytes = bytesDownloaded
                } else if (now - lastActivity > stallTimeoutMs) {
                    stalled = true
                    break
                }

                val elapsed = now - lastSampleTime
                // Throttles speed and progress writes to at most one per 500 ms.
                if (elapsed < 500L) continue

                // For example, 320,000 new bytes over 800 ms gives 320000 * 1000 / 800 = 400,000
                // bytes per second.
                val speedBps = ((bytesDownloaded - lastSampleBytes) * 1000 / elapsed.coerceAtLeast(1L))
                    .coerceAtLeast(0L)
                lastSampleTime = now
                lastSampleBytes = bytesDownloaded
                taskStore.pendingStarts[taskId] = speedBps
                // For example, 3,000,000 of 12,000,000 bytes gives 0.25; an unknown length (0)
                // reports 0.
                val progress = if (totalLength > 0L)
                    (bytesDownloaded.toFloat() / totalLength).coerceIn(0f, 1f)
                else 0f
                dao.updateProgress(taskId, progress, bytesDownloaded, speedBps)
            }

            taskStore.pendingStarts.remove(taskId)

            // With an unknown length, any received data counts as complete (1f).
            val finalProgress = if (totalLength > 0L)
                (bytesDownloaded.toFloat() / totalLength).coerceIn(0f, 1f)
            else if (bytesDownloaded > 0L) 1f else 0f
            dao.updateProgress(taskId, finalProgress, bytesDownloaded, 0L)

            // Ignored and paused come first, so a deliberately stopped stream is not reported as a
            // short read; !isActive (cancellation) writes no record.
            when {
                taskStore.ignoredIds.contains(taskId) -> Unit

                taskStore.wifiPausedIds.contains(taskId) ->
                    dao.insertRecord(taskId, 2, 2)

                !isActive -> Unit

                stalled -> {
                    dao.insertRecord(taskId, 4, errorMessage = "服务器响应停滞，已中止下载")
                    taskStore.appendLog(
                        "okhttpDownload",
                        "Stalled task=$taskId got=$bytesDownloaded want=$totalLength",
                        null,
                    )
                }

                // For example, 700 of 1000 bytes stores an error containing 700/1000.
                totalLength > 0L && bytesDownloaded < totalLength -> {
                    dao.insertRecord(
                        taskId,
                        4,
                        errorMessage = "下载中断（$bytesDownloaded/$totalLength 字节）",
                    )
                    taskStore.appendLog(
                        "okhttpDownload",
                        "Short read task=$taskId got=$bytesDownloaded want=$totalLength",
                        null,
                    )
                }

                bytesDownloaded <= 0L ->
                    dao.insertRecord(taskId, 4, errorMessage = "未下载到任何数据")

                else ->
                    dao.updateStatus(taskId, 3)
            }
        } finally {
            // A close failure is swallowed so it cannot hide an exception thrown inside try.
            runCatching { raf?.close() }
        }
    }
}
