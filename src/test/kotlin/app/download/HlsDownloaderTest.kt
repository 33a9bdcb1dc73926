package app.download

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.quavotec.data.db.JiquDatabase
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HLS tasks against [HlsTestStream]: variant, key, init, segments, local playlist, row, pause and resume. */
@RunWith(RobolectricTestRunner::class)
class HlsDownloaderTest {
    private val stream = HlsTestStream()
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), JiquDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.downloadTaskDao
    private val server = HlsLocalServer()
    private val downloader = HlsDownloader(dao, server)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir = Files.createTempDirectory("hls").toFile()

    @After
    fun tearDown() {
        stream.close()
        db.close()
    }

    private fun newTask(): Long = runBlocking {
        dao.insertEntity(DownloadTaskEntity(stream.masterUrl, "movie.m3u8", 0L, dir.path, "0", "", "movie.m3u8")) as Long
    }

    private fun row(id: Long): DownloadTaskEntity = runBlocking { dao.database.getTaskById(id) as DownloadTaskEntity }

    private fun segment(i: Int) = File(dir, "movie_segments/${HlsDownloader.segmentFileName(i)}")

    private fun awaitFiles(vararg idx: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (idx.any { segment(it).length() == 0L }) {
            assertTrue("segments ${idx.toList()} not written", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun get(url: String): Pair<Int, ByteArray> {
        val c = URL(url).openConnection() as HttpURLConnection
        c.readTimeout = 40_000
        return c.responseCode to c.inputStream.use { it.readBytes() }
    }

    @Test
    fun downloadsBestVariantAndWritesPlayableLocalPlaylist() {
        val id = newTask()
        runBlocking { downloader.startDownload(scope, id, stream.masterUrl, dir.path, "movie.m3u8").join() }

        assertEquals(0, stream.count("/low/index.m3u8"))
        val playlist = File(dir, "movie.m3u8").readLines()
        assertTrue(playlist.contains("#EXT-X-MAP:URI=\"movie_segments/init.mp4\""))
        assertArrayEquals(stream.init, File(dir, "movie_segments/init.mp4").readBytes())
        // The local playlist's key and IV decrypt the local segments it names.
        val keyLine = playlist.single { it.startsWith("#EXT-X-KEY") }
        val key = File(dir, HlsDownloader.URI_PATTERN.find(keyLine)!!.groupValues[1]).readBytes()
        val iv = keyLine.substringAfter("IV=0x").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val segments = playlist.filter { it.isNotEmpty() && !it.startsWith("#") }
        assertEquals(HlsTestStream.SEGMENTS, segments.size)
        segments.forEachIndexed { i, rel ->
            assertArrayEquals(stream.plain[i], HlsTestStream.aes(Cipher.DECRYPT_MODE, key, iv, File(dir, rel).readBytes()))
        }

        val task = row(id)
        assertEquals(3, task.status)
        assertEquals(1.0f, task.progress, 0f)
        val onDisk = File(dir, "movie_segments").listFiles()!!.sumOf { it.length() } + File(dir, "movie.m3u8").length()
        assertEquals(onDisk, task.totalSize)
        assertEquals(onDisk, task.downloadedSize)
    }

    @Test
    fun pauseThenResumeFetchesOnlyMissingSegments() {
        val id = newTask()
        stream.held = setOf(3, 4)
        val first = downloader.startDownload(scope, id, stream.masterUrl, dir.path, "movie.m3u8")
        awaitFiles(0, 1, 2)
        // What the engine does on pause.
        downloader.pausedTasks.add(id)
        downloader.jobs.remove(id)?.cancel()
        stream.release(false)
        runBlocking { first.join() }
        assertTrue(File(dir, "movie.m3u8").exists())
        assertFalse(segment(3).exists())

        stream.held = emptySet()
        runBlocking { downloader.startDownload(scope, id, stream.masterUrl, dir.path, "movie.m3u8").join() }
        assertEquals(listOf(1, 1, 1, 2, 2), (0 until HlsTestStream.SEGMENTS).map { stream.count("/high/s$it.ts") })
        assertArrayEquals(stream.encrypted[4], segment(4).readBytes())
        assertEquals(3, row(id).status)
    }

    @Test
    fun localServerServesTaskInProgressAndWaitsForSegment() {
        val id = newTask()
        stream.held = setOf(3)
        val handle = server.registerTask(id, dir.path, "movie.m3u8")
        val job = scope.launch { downloader.download(id, stream.masterUrl, dir.path, "movie.m3u8", handle) }
        awaitFiles(0, 1, 2, 4)

        val (code, playlist) = get(handle.url)
        assertEquals(200, code)
        assertTrue(String(playlist).contains("movie_segments/seg_000000.ts"))
        val base = handle.url.substringBeforeLast('/')
        assertArrayEquals(stream.encrypted[0], get("$base/movie_segments/seg_000000.ts").second)
        val pending = CompletableFuture.supplyAsync { get("$base/movie_segments/seg_000003.ts") }
        Thread.sleep(500)
        assertFalse(pending.isDone)
        stream.release(true)
        assertArrayEquals(stream.encrypted[3], pending.get(10, TimeUnit.SECONDS).second)
        runBlocking { job.join() }
        assertEquals(3, row(id).status)
    }

    @Test
    fun segmentBatchRetriesThenLeavesEmptyPlaceholder() {
        val bytes = AtomicLong()
        val failed = AtomicInteger()
        val urls = listOf("${stream.baseUrl}/high/s0.ts", "${stream.baseUrl}/high/gone.ts")
        runBlocking {
            PreviewBatchDownload(urls, DownloadSettings(), dir, downloader, false, bytes, AtomicInteger(), failed, DownloadOptions(), "")(this)
        }
        assertArrayEquals(stream.encrypted[0], File(dir, HlsDownloader.segmentFileName(0)).readBytes())
        assertEquals(stream.encrypted[0].size.toLong(), bytes.get())
        assertEquals(3, stream.count("/high/gone.ts"))
        assertEquals(1, failed.get())
        val placeholder = File(dir, HlsDownloader.segmentFileName(1))
        assertTrue(placeholder.exists() && placeholder.length() == 0L)
    }
}
