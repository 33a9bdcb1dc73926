/*
 * Runs HLS downloads end to end through the engine that the app's component builds, against an
 * HlsTestStream served on loopback. Each test inserts a task row, starts or pauses it through the
 * engine, and polls the database row until the status it expects shows up. It then checks the
 * requests the stream counted, the files in a per-instance folder, and what the downloader's local
 * server answers. The last test calls PreviewBatchDownload on its own to check retries and
 * placeholders.
 */
package app.download

import androidx.test.core.app.ApplicationProvider
import com.quavotec.JiquApp
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * HLS tasks as JiquApp's component builds the engine, against [HlsTestStream]: variant, key, init,
 * segments, local playlist and row; pause and resume; the local server during a download; errors.
 */
@RunWith(RobolectricTestRunner::class)
class HlsDownloaderTest {
    private val app: JiquApp = ApplicationProvider.getApplicationContext()
    private val engine = (app.generatedComponent() as SingletonComponentImpl).torrentEngineProvider.get()
    private val dao = engine.repository
    private val downloader = engine.hlsDownloader
    private val stream = HlsTestStream()
    /**
     * JUnit builds a new instance for each test, so the nanoTime suffix gives every test its own
     * empty folder.
     */
    private val dir = File(app.filesDir, "hls-${System.nanoTime()}").apply { mkdirs() }

    @After
    fun tearDown() = stream.close()

    /**
     * The row's file name "movie.m3u8" is what the local playlist and its "movie_segments" folder
     * are named after; the returned id is what the engine and the local server are addressed by.
     */
    private fun newTask(): Long = runBlocking {
        dao.insertEntity(DownloadTaskEntity(stream.masterUrl, "movie.m3u8", 0L, dir.path, "0", "", "movie.m3u8"))
    }

    /**
     * Each call reads the row from the database again, so polling sees status changes; a missing
     * row fails the test through `!!`.
     */
    private fun row(id: Long): DownloadTaskEntity = runBlocking { dao.database.getTaskById(id)!! }

    private fun segment(i: Int) = File(dir, "movie_segments/${HlsDownloader.segmentFileName(i)}")

    /**
     * As a member, this is chosen over the package-level waitFor, and unlike that one it does not
     * idle the main looper; it polls every 20 ms for at most 20 s.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * The 40 s read timeout covers a request that the local server holds until a segment arrives;
     * HttpURLConnection throws on an error status when the body is read, so this is only used for
     * 200 answers.
     */
    private fun get(url: String): Pair<Int, ByteArray> {
        val c = URL(url).openConnection() as HttpURLConnection
        c.readTimeout = 40_000
        return c.responseCode to c.inputStream.use { it.readBytes() }
    }

    @Test
    fun hlsLinkDownloadsBestVariantDecryptablyAndCompletes() {
        val id = newTask()
        engine.startDownload(id, stream.masterUrl, dir.path)
        waitFor { row(id).status == 3 }

        // The master lists high at 1200000 bandwidth and low at 300000, so the low playlist must
        // never have been fetched.
        assertEquals(0, stream.count("/low/index.m3u8"))
        val playlist = File(dir, "movie.m3u8").readLines()
        assertTrue(playlist.contains("#EXT-X-MAP:URI=\"movie_segments/init.mp4\""))
        assertArrayEquals(stream.init, File(dir, "movie_segments/init.mp4").readBytes())
        // The local playlist's key and IV decrypt the local segments it names.
        val keyLine = playlist.single { it.startsWith("#EXT-X-KEY") }
        val key = File(dir, HlsDownloader.URI_PATTERN.find(keyLine)!!.groupValues[1]).readBytes()
        // Each pair of hex digits after "IV=0x" is one byte.
        val iv = keyLine.substringAfter("IV=0x").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        // Lines that are neither blank nor tags are segment paths, relative to the task folder.
        val segments = playlist.filter { it.isNotEmpty() && !it.startsWith("#") }
        assertEquals(HlsTestStream.SEGMENTS, segments.size)
        segments.forEachIndexed { i, rel ->
            assertArrayEquals(stream.plain[i], HlsTestStream.aes(Cipher.DECRYPT_MODE, key, iv, File(dir, rel).readBytes()))
        }

        val task = row(id)
        assertEquals(1.0f, task.progress, 0f)
        // Both sizes must equal everything in movie_segments plus the playlist itself.
        val onDisk = File(dir, "movie_segments").listFiles()!!.sumOf { it.length() } + File(dir, "movie.m3u8").length()
        assertEquals(onDisk, task.totalSize)
        assertEquals(onDisk, task.downloadedSize)
        assertArrayEquals(File(dir, "movie.m3u8").readBytes(), get(downloader.localServer.getLocalUrl(id)!!).second)
    }

    @Test
    fun pauseThenResumeFetchesOnlyMissingSegments() {
        val id = newTask()
        stream.held = setOf(3, 4)
        engine.startDownload(id, stream.masterUrl, dir.path)
        waitFor { (0..2).all { segment(it).length() > 0 } }
        engine.updateTaskState(1, id)
        stream.release(false)
        // The job has to be gone from `jobs` as well, so the held requests that fail with 500 have
        // been handled.
        waitFor { row(id).status == 2 && downloader.jobs[id] == null }
        // Waiting a little longer shows that nothing moves the paused row back out of status 2.
        Thread.sleep(300)
        assertEquals(2, row(id).status)
        assertTrue(File(dir, "movie.m3u8").exists())
        assertFalse(segment(3).exists())

        stream.held = emptySet()
        engine.cancelTask(id)
        waitFor { row(id).status == 3 }
        // Segments 0–2 are fetched once, and 3 and 4 twice (the 500 before the pause, then again
        // after cancelTask), so the second run skips segments already on disk.
        assertEquals(listOf(1, 1, 1, 2, 2), (0 until HlsTestStream.SEGMENTS).map { stream.count("/high/s$it.ts") })
        // Segments are stored as served, still encrypted.
        assertArrayEquals(stream.encrypted[4], segment(4).readBytes())
    }

    @Test
    fun localServerServesTaskInProgressAndWaitsForSegment() {
        val id = newTask()
        stream.held = setOf(3)
        engine.startDownload(id, stream.masterUrl, dir.path)
        // Segment 4 lands while 3 is held, so segments are fetched concurrently rather than
        // strictly in order.
        waitFor { listOf(0, 1, 2, 4).all { segment(it).length() > 0 } }

        val url = downloader.localServer.getLocalUrl(id)!!
        val (code, playlist) = get(url)
        assertEquals(200, code)
        assertTrue(String(playlist).contains("movie_segments/seg_000000.ts"))
        // Segment paths in the served playlist resolve against the playlist URL's folder.
        val base = url.substringBeforeLast('/')
        assertArrayEquals(stream.encrypted[0], get("$base/movie_segments/seg_000000.ts").second)
        val pending = CompletableFuture.supplyAsync { get("$base/movie_segments/seg_000003.ts") }
        Thread.sleep(500)
        // The local server holds the request for a segment it doesn't have yet instead of refusing
        // it.
        assertFalse(pending.isDone)
        stream.release(true)
        assertArrayEquals(stream.encrypted[3], pending.get(10, TimeUnit.SECONDS).second)
        waitFor { row(id).status == 3 }
    }

    @Test
    fun playlistThat404sEndsInErrorState() {
        val id = newTask()
        // The master then answers 404 with no body.
        stream.masterStatus = 404
        engine.startDownload(id, stream.masterUrl, dir.path)
        waitFor { row(id).status == 4 }
    }

    @Test
    fun segmentBatchRetriesThenLeavesEmptyPlaceholder() {
        val bytes = AtomicLong()
        val failed = AtomicInteger()
        // gone.ts matches no route in HlsTestStream, so every request for it gets a 500.
        val urls = listOf("${stream.baseUrl}/high/s0.ts", "${stream.baseUrl}/high/gone.ts")
        runBlocking {
            PreviewBatchDownload(urls, DownloadSettings(), dir, downloader, false, bytes, AtomicInteger(), failed, DownloadOptions(), "")(this)
        }
        // Output files take their index in the URL list and go straight into dir, not a
        // movie_segments folder.
        assertArrayEquals(stream.encrypted[0], File(dir, HlsDownloader.segmentFileName(0)).readBytes())
        assertEquals(stream.encrypted[0].size.toLong(), bytes.get())
        // Three requests in all before the batch gives up on the URL.
        assertEquals(3, stream.count("/high/gone.ts"))
        assertEquals(1, failed.get())
        val placeholder = File(dir, HlsDownloader.segmentFileName(1))
        // An empty file is left at index 1, so a later index still maps to the right position.
        assertTrue(placeholder.exists() && placeholder.length() == 0L)
    }
}
