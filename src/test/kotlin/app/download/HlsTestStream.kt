/*
 * Serves a fixed two-variant HLS stream from a JDK HttpServer on a free loopback port, and counts
 * every request by path. A handler thread from a cached pool answers each request: playlists, key
 * and init come from fixed bytes, and each high segment is its plain bytes encrypted with AES-CBC.
 * Tests change held and masterStatus while requests are in flight, and release(ok) wakes every
 * held segment request at once. close releases anything still waiting, then stops the server.
 */
package app.download

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * An HLS stream served on 127.0.0.1 for the tests: `/master.m3u8` names two variants (`low/`,
 * `high/`); the high one has an AES-128 key, an `#EXT-X-MAP` init segment and [SEGMENTS] encrypted
 * segments. Segments in [held] wait for [release] before they answer.
 */
class HlsTestStream : AutoCloseable {
    val key = ByteArray(16) { (it * 7 + 3).toByte() }
    val iv = ByteArray(16) { it.toByte() }
    val init = "init-segment".toByteArray()
    /**
     * Every segment has its own length, 3000 + 100·i bytes; PKCS5 padding rounds up to the next
     * 16-byte block, so 3000 bytes encrypt to 3008 and 3200 bytes to 3216.
     */
    val plain = List(SEGMENTS) { i -> ByteArray(3000 + i * 100) { (it * 31 + i).toByte() } }
    val encrypted = plain.map { aes(Cipher.ENCRYPT_MODE, key, iv, it) }
    /**
     * Counts every request, including those answered with an error.
     */
    val requests = ConcurrentHashMap<String, AtomicInteger>()
    @Volatile var held = emptySet<Int>()
    @Volatile var masterStatus = 200
    /** Held segments answer 200 when released with true, 500 with false. */
    @Volatile private var gate = CountDownLatch(1)
    @Volatile private var releaseOk = true

    /**
     * Port 0 takes any free port, and the cached pool keeps a held segment request from blocking
     * others; `use` closes each exchange after handle returns.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        executor = Executors.newCachedThreadPool()
        createContext("/") { ex -> ex.use { handle(it) } }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}"
    val masterUrl = "$baseUrl/master.m3u8"

    /**
     * A path that was never requested counts 0.
     */
    fun count(path: String) = requests[path]?.get() ?: 0

    /**
     * Counting down wakes every request waiting now; the new latch makes later held requests wait
     * for the next release.
     */
    fun release(ok: Boolean) {
        releaseOk = ok
        gate.countDown()
        gate = CountDownLatch(1)
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        requests.computeIfAbsent(path) { AtomicInteger() }.incrementAndGet()
        // Only high segment paths match; the low playlist names absolute low/sN.ts URLs, which get
        // a 500.
        val seg = Regex("/high/s(\\d+)\\.ts").matchEntire(path)?.groupValues?.get(1)?.toInt()
        val body: ByteArray? = when {
            path == "/master.m3u8" -> if (masterStatus == 200) MASTER.toByteArray() else null
            path == "/low/index.m3u8" -> media("low", false).toByteArray()
            path == "/high/index.m3u8" -> media("high", true).toByteArray()
            path == "/high/key.bin" -> key
            path == "/high/init.mp4" -> init
            seg != null && seg < SEGMENTS -> {
                // After 20 s without a release, the request goes on and answers as below.
                if (seg in held) gate.await(20, TimeUnit.SECONDS)
                // held is read again after the wait, so a segment taken out of held in the
                // meantime answers 200 whatever releaseOk says.
                if (seg in held && !releaseOk) null else encrypted[seg]
            }
            else -> null
        }
        if (body == null) {
            // A length of -1 sends no body; the master answers with masterStatus, and everything
            // else that has no body answers 500.
            ex.sendResponseHeaders(if (path == "/master.m3u8") masterStatus else 500, -1)
            return
        }
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.write(body)
    }

    private fun media(dir: String, encrypted: Boolean) = buildString {
        appendLine("#EXTM3U")
        appendLine("#EXT-X-VERSION:7")
        appendLine("#EXT-X-TARGETDURATION:4")
        // Only the high variant gets the init map and the key, and one key line covers all its
        // segments.
        if (encrypted) {
            appendLine("#EXT-X-MAP:URI=\"init.mp4\"")
            appendLine("#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\",IV=0x000102030405060708090a0b0c0d0e0f")
        }
        for (i in 0 until SEGMENTS) {
            appendLine("#EXTINF:4.0,")
            appendLine(if (dir == "high") "s$i.ts" else "$baseUrl/low/s$i.ts")
        }
        appendLine("#EXT-X-ENDLIST")
    }

    override fun close() {
        // Lets any held handler threads finish before the server stops.
        release(true)
        server.stop(0)
    }

    companion object {
        const val SEGMENTS = 5
        /**
         * High comes first and has the higher bandwidth.
         */
        val MASTER = """
            #EXTM3U
            #EXT-X-STREAM-INF:BANDWIDTH=1200000,RESOLUTION=1280x720
            high/index.m3u8
            #EXT-X-STREAM-INF:BANDWIDTH=300000,RESOLUTION=640x360
            low/index.m3u8
        """.trimIndent() + "\n"

        fun aes(mode: Int, key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray =
            Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            }.doFinal(data)
    }
}
