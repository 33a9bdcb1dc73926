/*
 * Serves files from each registered task's save directory over plain HTTP on the loopback
 * interface, so a player can load a playlist and its segments by URL while they are still being
 * written. registerTask records the task with its own event flow and starts the listening socket
 * and accept loop on first use. Each accepted connection runs handleConnection on the IO scope,
 * which parses one request, maps /hls/<id>/<path> to a file inside that task's directory and hands
 * it to serveFile. serveFile first waits in awaitSegment until the file is servable, then sends
 * either the whole file or a single byte range.
 */
package app.download

import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Lightweight HTTP server hosting HLS playlists + segments from local storage.
 *
 * [registerTask] registers a download task and returns the local playlist URL.
 * Requests for files that are not servable yet wait up to 30 s for a matching
 * [HlsFileEvent] before answering 404.
 *
 * Bound to 127.0.0.1 only, on a random port.
 */
class HlsLocalServer {

    /**
     * Keyed by task id. Registering the same id again replaces the entry, so requests arriving
     * after that wait on the new event flow.
     */
    val tasks = ConcurrentHashMap<Long, HlsTask>()
    /**
     * SupervisorJob keeps one failed connection coroutine from cancelling the accept loop or other
     * connections.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Volatile so the unlocked check in registerTask sees a socket published under serverLock.
     */
    @Volatile private var serverSocket: ServerSocket? = null
    /**
     * Written before serverSocket inside the lock, so a reader that sees the open socket through
     * the volatile field also sees its port.
     */
    @Volatile private var port: Int = 0
    private val serverLock = Any()

    /** @return a handle carrying the URL the player should load. */
    fun registerTask(taskId: Long, savePath: String, m3u8FileName: String): PlaylistHandle {
        // With replay = 0, events emitted before a request starts collecting are lost.
        // awaitSegment covers this by checking the file on disk first.
        val ch = MutableSharedFlow<HlsFileEvent>(replay = 0, extraBufferCapacity = 256)
        tasks[taskId] = HlsTask(taskId, savePath, ch)
        // Double-checked start: a live socket is reused without locking, and the lock lets only
        // one caller create a new socket and accept loop.
        val existing = serverSocket
        val boundPort = if (existing != null && !existing.isClosed) {
            port
        } else {
            synchronized(serverLock) {
                val current = serverSocket
                if (current == null || current.isClosed) {
                    // Port 0 lets the system pick a free port, and up to 50 connections may queue.
                    val s = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
                    port = s.localPort
                    serverSocket = s
                    scope.launch { acceptLoop(s) }
                }
                port
            }
        }
        // URL path inside /hls/<taskId>/<filename>
        val urlPath = "/hls/$taskId/${
            URLEncoder.encode(m3u8FileName, "UTF-8").replace("+", "%20")
        }"
        // The name was form-encoded with + turned into %20, e.g. "my video.m3u8" becomes
        // "my%20video.m3u8", which URLDecoder in handleConnection turns back.
        return PlaylistHandle(url = "http://127.0.0.1:$boundPort$urlPath", events = ch, path = File(savePath, m3u8FileName).absolutePath)
    }

    /** TorrentEngine's names: URLs of finished playlists registered by [registerFile], by task id. */
    val servedFiles = ConcurrentHashMap<Long, String>()

    /**
     * Splits a full path into directory and name, e.g. /x/y/a.m3u8 registers directory /x/y with
     * name a.m3u8, and keeps the URL for getLocalUrl.
     */
    fun registerFile(taskId: Long, path: String) {
        servedFiles[taskId] = registerTask(taskId, File(path).parent, File(path).name).url
    }

    /**
     * Null unless registerFile ran for this id, because registerTask alone does not fill
     * servedFiles.
     */
    fun getLocalUrl(taskId: Long): String? = servedFiles[taskId]

    // ── HTTP server loop ──────────────────────────────────────────
    private suspend fun acceptLoop(server: ServerSocket) {
        while (!server.isClosed) {
            // Closing the server socket makes accept throw, which ends this loop.
            val client = try { server.accept() } catch (e: IOException) { break }
            scope.launch { handleConnection(client) }
        }
    }

    /**
     * One request per connection; use closes the socket afterwards, matching the Connection: close
     * headers sent.
     */
    suspend fun handleConnection(socket: Socket) {
        try {
            socket.use {
                // A client that stalls for 60 s mid-request gets a timeout exception, which the
                // outer catch absorbs.
                socket.soTimeout = 60_000
                val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8))
                // The client closed before sending anything, so the socket just closes.
                val requestLine = reader.readLine() ?: return
                val headers = readHeaders(reader)
                // "GET /hls/7/a.m3u8 HTTP/1.1" splits into three parts, and a shorter line is
                // answered with 405.
                val parts = requestLine.split(" ")
                if (parts.size < 3) {
                    writeStatus(socket.getOutputStream(), 405, "Method Not Allowed")
                    return
                }
                val method = parts[0]
                val rawPath = parts[1]
                if (method != "GET") {
                    writeStatus(socket.getOutputStream(), 405, "Method Not Allowed")
                    return
                }
                // Group 1 is the task id and group 2 everything after it, slashes included, so
                // files in subdirectories resolve.
                val m = PLAYLIST_PATTERN.matchEntire(rawPath)
                if (m == null) {
                    writeStatus(socket.getOutputStream(), 404, "Not Found")
                    return
                }
                // Matching digits can still overflow a Long, e.g. a 20-digit id, which yields null
                // here.
                val taskId = m.groupValues[1].toLongOrNull() ?: run {
                    writeStatus(socket.getOutputStream(), 400, "Bad taskId")
                    return
                }
                // Decoding happens after matching, so sequences like %2E%2E%2F only become ../
                // here, which is why the guard below compares canonical paths.
                val relPath = URLDecoder.decode(m.groupValues[2], "UTF-8")

                val task = tasks[taskId] ?: run {
                    writeStatus(socket.getOutputStream(), 404, "Task not registered")
                    return
                }
                // Path-traversal guard — m3u8 name from network shouldn't escape savePath.
                val saveDir = task.savePath
                val target = File(saveDir, relPath)
                val canonicalSave = File(saveDir).canonicalFile
                // canonicalFile can throw an IOException; that case is treated as a rejected path.
                val canonicalTarget = runCatching { target.canonicalFile }.getOrNull()
                // Equality admits the directory itself, and the separator suffix stops a sibling
                // such as /data/a2 from passing as inside /data/a.
                if (canonicalTarget == null ||
                    (canonicalTarget.path != canonicalSave.path &&
                        !canonicalTarget.path.startsWith(canonicalSave.path + File.separator))) {
                    Log.w("HlsLocalServer", "Path escape rejected: $relPath (resolved=$canonicalTarget)")
                    writeStatus(socket.getOutputStream(), 403, "Forbidden")
                    return
                }
                // readHeaders lowercases names, so a "Range" header is found under "range".
                serveFile(socket.getOutputStream(), task, relPath, target, headers["range"])
            }
        } catch (e: Exception) {
            // Connection errors end the request quietly.
            e.message
        }
    }

    /**
     * Reads up to the blank line or end of stream. Lines with no colon, or starting with one, are
     * skipped, and a repeated header keeps its last value.
     */
    private fun readHeaders(reader: BufferedReader): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        while (true) {
            val line = reader.readLine() ?: break
            if (line.isEmpty()) break
            val idx = line.indexOf(':')
            if (idx > 0) map[line.substring(0, idx).trim().lowercase()] = line.substring(idx + 1).trim()
        }
        return map
    }

    /**
     * Content-Length counts UTF-8 bytes, e.g. "404 Not Found" gives 13.
     */
    private fun writeStatus(stream: OutputStream, code: Int, reason: String) {
        val body = "$code $reason".toByteArray(Charsets.UTF_8)
        val resp = "HTTP/1.1 $code $reason\r\n" +
            "Content-Type: text/plain; charset=utf-8\r\n" +
            "Content-Length: ${body.size}\r\n" +
            "Connection: close\r\n\r\n"
        try {
            stream.write(resp.toByteArray(Charsets.US_ASCII))
            stream.write(body)
            stream.flush()
        } catch (e: Exception) {
            // 客户端可能已关闭连接，忽略写失败。
        }
    }

    private suspend fun serveFile(
        out: OutputStream,
        task: HlsTask,
        relPath: String,
        file: File,
        rangeHeader: String?,
    ) {
        // If the file isn't servable yet, wait for it (up to 30 s) before answering 404.
        if (!awaitSegment(task, relPath, file)) {
            Log.w("HlsLocalServer", "timeout waiting for $relPath")
            writeStatus(out, 404, "Segment not ready")
            return
        }

        // Read once after the wait; headers and range bounds all use this value.
        val length = file.length()
        val lower = relPath.lowercase()
        // Chosen from the request path's extension, ignoring case.
        val contentType = when {
            lower.endsWith(".m3u8") || lower.endsWith(".m3u") -> "application/vnd.apple.mpegurl"
            lower.endsWith(".ts") -> "video/mp2t"
            lower.endsWith(".m4s") -> "video/iso.segment"
            lower.endsWith(".mp4") || lower.endsWith(".m4v") -> "video/mp4"
            lower.endsWith(".key") || lower.endsWith(".bin") -> "application/octet-stream"
            else -> "application/octet-stream"
        }

        // Range 解析用预编译 PATTERN，避免每次 segment 请求都重新编译。
        val rangeMatch = rangeHeader?.let { RANGE_PATTERN.matchEntire(it.trim()) }
        // matchEntire accepts only one range, so "bytes=0-1,5-6" does not match and the whole file
        // is sent with 200.
        if (rangeMatch != null) {
            val startStr = rangeMatch.groupValues[1]
            val endStr = rangeMatch.groupValues[2]
            val start: Long
            val end: Long
            // With length 1000: "bytes=100-" gives 100..999, "bytes=100-5000" clamps end to 999,
            // "bytes=-300" gives 700..999 and "bytes=-5000" starts at 0.
            if (startStr.isNotEmpty()) {
                start = startStr.toLong().coerceAtLeast(0)
                end = if (endStr.isNotEmpty()) endStr.toLong().coerceAtMost(length - 1) else length - 1
            } else if (endStr.isNotEmpty()) {
                val suffix = endStr.toLong()
                start = (length - suffix).coerceAtLeast(0)
                end = length - 1
            } else {
                writeStatus(out, 416, "Range Not Satisfiable"); return
            }
            // "bytes=1000-" on a 1000-byte file gives start 1000 and 416. An empty file has end
            // -1, so every range gets 416.
            if (start > end || start >= length) {
                writeStatus(out, 416, "Range Not Satisfiable"); return
            }
            // For 700..999 this is 999 - 700 + 1 = 300 bytes.
            val bodyLen = end - start + 1
            val resp = "HTTP/1.1 206 Partial Content\r\n" +
                "Content-Type: $contentType\r\n" +
                "Content-Length: $bodyLen\r\n" +
                "Content-Range: bytes $start-$end/$length\r\n" +
                "Accept-Ranges: bytes\r\nCache-Control: no-cache\r\n" +
                "Connection: close\r\n\r\n"
            out.write(resp.toByteArray(Charsets.US_ASCII))
            RandomAccessFile(file, "r").use { raf ->
                raf.seek(start)
                val buf = ByteArray(64 * 1024)
                var remaining = bodyLen
                while (remaining > 0) {
                    // Each read is capped at 64 KiB and at the bytes still owed, so no more than
                    // Content-Length is written. Hitting end of file stops early.
                    val read = raf.read(buf, 0, minOf(remaining, (64 * 1024).toLong()).toInt())
                    if (read <= 0) break
                    out.write(buf, 0, read)
                    remaining -= read
                }
            }
            out.flush()
            return
        }

        val resp = "HTTP/1.1 200 OK\r\n" +
            "Content-Type: $contentType\r\n" +
            "Content-Length: $length\r\n" +
            "Accept-Ranges: bytes\r\nCache-Control: no-cache\r\n" +
            "Connection: close\r\n\r\n"
        out.write(resp.toByteArray(Charsets.US_ASCII))
        FileInputStream(file).use { fis -> fis.copyTo(out, 64 * 1024) }
        out.flush()
    }

    /**
     * Any event for the task re-checks the disk, so it can end the wait once this file is ready.
     * After a timeout the disk is checked once more, so a file that appeared without a matching
     * event is still served.
     */
    private suspend fun awaitSegment(task: HlsTask, relPath: String, file: File): Boolean {
        if (file.exists() && (file.length() > 0L || isAlwaysPlayable(relPath))) return true
        val hit = withTimeoutOrNull(30_000) {
            task.events.first { evt ->
                evt.file.absolutePath == file.absolutePath ||
                    (file.exists() && (file.length() > 0L || isAlwaysPlayable(relPath)))
            }
            true
        } ?: false
        if (hit) return true
        return file.exists() && (file.length() > 0L || isAlwaysPlayable(relPath))
    }

    /**
     * Files in a "_segments/" directory count as ready even at zero length, e.g.
     * "v_segments/0001.ts", but not a top-level "0001.ts" or a playlist.
     */
    private fun isAlwaysPlayable(relPath: String): Boolean {
        val lower = relPath.lowercase()
        return lower.contains("_segments/") &&
            (lower.endsWith(".ts") ||
                lower.endsWith(".m4s") ||
                lower.endsWith(".mp4") ||
                lower.endsWith(".key") ||
                lower.endsWith(".bin"))
    }

    companion object {
        /**
         * The id must be all digits. Everything after the next slash is the file path.
         */
        private val PLAYLIST_PATTERN = Regex("^/hls/(\\d+)/(.+)$")
        // 编译一次，避免每次 Range 请求都重新编译 pattern
        private val RANGE_PATTERN = Regex("bytes\\s*=\\s*(\\d*)-(\\d*)")
    }
}
