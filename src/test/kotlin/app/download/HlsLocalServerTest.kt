package app.download

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loopback server answers a task in progress and holds a request until its segment is on disk. */
@RunWith(RobolectricTestRunner::class)
class HlsLocalServerTest {

    private fun get(url: String): Pair<Int, ByteArray> {
        val c = URL(url).openConnection() as HttpURLConnection
        c.readTimeout = 40_000
        val code = c.responseCode
        val body = (if (code < 400) c.inputStream else c.errorStream).use { it.readBytes() }
        return code to body
    }

    @Test
    fun servesPlaylistAndSegmentsAndWaitsForMissingSegment() {
        val dir = Files.createTempDirectory("hls").toFile()
        val segDir = File(dir, "my video_segments").apply { mkdirs() }
        File(dir, "my video.m3u8").writeText("#EXTM3U\n#EXTINF:4.0,\nmy%20video_segments/seg_000000.ts\n")
        File(segDir, "seg_000000.ts").writeBytes(ByteArray(1000) { it.toByte() })
        val server = HlsLocalServer()
        val handle = server.registerTask(7L, dir.path, "my video.m3u8")
        assertTrue(handle.url, handle.url.matches(Regex("http://127\\.0\\.0\\.1:\\d+/hls/7/my%20video\\.m3u8")))

        val (code, playlist) = get(handle.url)
        assertEquals(200, code)
        assertTrue(String(playlist).contains("my%20video_segments/seg_000000.ts"))
        val base = handle.url.substringBeforeLast('/')
        assertArrayEquals(ByteArray(1000) { it.toByte() }, get("$base/my%20video_segments/seg_000000.ts").second)

        val pending = CompletableFuture.supplyAsync { get("$base/my%20video_segments/seg_000001.ts") }
        Thread.sleep(500)
        assertFalse(pending.isDone)
        File(segDir, "seg_000001.ts").writeBytes(byteArrayOf(1, 2, 3))
        handle.onFileReady("my video_segments/seg_000001.ts")
        val (code1, seg1) = pending.get(10, TimeUnit.SECONDS)
        assertEquals(200, code1)
        assertArrayEquals(byteArrayOf(1, 2, 3), seg1)

        assertEquals(403, get("$base/..%2F..%2Fetc%2Fpasswd").first)
        assertEquals(404, get(handle.url.replace("/hls/7/", "/hls/8/")).first)
    }
}
