/*
 * Runs the download engine from EngineFixture end to end. It covers torrents seeded into the
 * BitTorrent folder, magnets resolved from that folder, HTTP links served by a local HttpServer,
 * and previews and streams fetched over 127.0.0.1. Each test inserts task rows through addTask,
 * starts them on the engine and polls the row with the local waitFor, because the engine works on
 * its own threads. A rate system property slows transfers where a test must catch a task
 * mid-download. The Wi-Fi-only setting is reset after each test.
 */
package app.download

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.quavotec.JiquApp
import com.quavotec.service.DownloadNotificationReceiver
import com.quavotec.service.DownloadService
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress

/**
 * The download engine as JiquApp's component builds it, with the SDK stand-in behind it: the
 * stand-in's BitTorrent folder holds the torrents and their content.
 */
@RunWith(RobolectricTestRunner::class)
class TorrentEngineTest {
    @get:Rule
    val fixture = EngineFixture()
    private val app get() = fixture.app
    private val engine get() = fixture.engine
    /**
     * The engine's own repository, so the rows inserted here are the ones the engine updates.
     */
    private val dao get() = fixture.engine.repository
    private val btDir get() = fixture.btDir
    private val saveDir get() = fixture.saveDir

    @After
    fun tearDown() {
        // DataStore keeps its file's values for the whole run.
        SettingsWriter.wifiOnly(engine.settingsRepository, false)
    }

    /**
     * Seeds into the fixture's folder and returns the torrent file and its info hash, which the
     * magnet test builds a link from.
     */
    private fun seedTorrent(name: String, sizes: List<Int>) = seedTorrent(btDir, name, sizes)

    /**
     * One row per torrent file: index is the file's position, stored as a string, and the size
     * starts at 0.
     */
    private fun addTask(link: String, name: String, index: Int, torrentPath: String): Long = runBlocking {
        dao.insertEntity(DownloadTaskEntity(link, name, 0L, saveDir.absolutePath, index.toString(), torrentPath, name))
    }

    private fun task(id: Long): DownloadTaskEntity = runBlocking { dao.database.getTaskById(id)!! }

    /**
     * Polls every 100 ms and throws after seconds × 1000 ms, which is 30 000 ms by default.
     */
    private fun waitFor(seconds: Int = 30, what: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!what()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(100)
        }
    }

    @Test
    fun torrentWithTwoOfThreeFilesSelectedDownloadsThoseTwo() {
        val (picked, _) = seedTorrent("pack", listOf(40_000, 50_000, 60_000))
        // The parse gives the torrent's name and its own torrent file path, and the tasks use that
        // path.
        val parsed = runBlocking { LocalTorrentParser.parse(picked.absolutePath, engine) }!!
        assertEquals("pack", parsed.name)
        val torrent = File(parsed.torrentFilePath)
        val first = addTask("file://" + torrent.absolutePath, "part0.bin", 0, torrent.absolutePath)
        val third = addTask("file://" + torrent.absolutePath, "part2.bin", 2, torrent.absolutePath)
        engine.startTorrent("file://" + torrent.absolutePath, saveDir.absolutePath, first, 0, torrent.absolutePath)
        // Only indexes 0 and 2 are started, so the 50 000-byte second file must never appear.
        engine.startTorrent("file://" + torrent.absolutePath, saveDir.absolutePath, third, 2, torrent.absolutePath)

        waitFor { task(first).status == 3 && task(third).status == 3 }
        assertEquals(1f, task(first).progress)
        // The third file is 60 000 bytes, so a finished task records exactly that.
        assertEquals(60_000L, task(third).downloadedSize)
        assertTrue(File(btDir, "pack/part2.bin").readBytes().contentEquals(File(saveDir, "part2.bin").readBytes()))
        assertFalse(File(saveDir, "part1.bin").exists())
    }

    @Test
    fun magnetIsResolvedFromTheBtFolder() {
        // Only the hash is kept; the magnet is resolved through the folder by that hash.
        val (_, hash) = seedTorrent("mag", listOf(10_000, 20_000, 30_000))
        val magnet = "magnet:?xt=urn:btih:$hash&dn=mag"
        val parsed = runBlocking { MagnetParseTask(3, magnet, engine).parse() }!!
        assertEquals(listOf("part0.bin", "part1.bin", "part2.bin"), parsed.files.map { it.name })
        // 10 000 + 20 000 + 30 000 = 60 000.
        assertEquals(60_000L, parsed.totalSize)
        val id = addTask(magnet, "part1.bin", 1, "")
        // A magnet task has an empty torrent path in its row and null when started; index 1 picks
        // the 20 000-byte file.
        engine.startTorrent(magnet, saveDir.absolutePath, id, 1, null)

        waitFor { task(id).status == 3 }
        assertEquals(20_000L, File(saveDir, "part1.bin").length())
    }

    @Test
    fun httpLinkIsDownloadedFromALocalServer() {
        // Bytes 0..255 repeating, through toByte()'s wrap-around, so any misplaced chunk fails the
        // content check.
        val body = ByteArray(100_000) { it.toByte() }
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/movie.mp4") { ex ->
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/movie.mp4"
            val id = addTask(url, "movie.mp4", 0, "")
            engine.startTorrent(url, saveDir.absolutePath, id, 0, null)

            waitFor { task(id).status == 3 }
            assertTrue(body.contentEquals(File(saveDir, "movie.mp4").readBytes()))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun torrentPreviewIsServedOn127001() {
        val (torrent, _) = seedTorrent("preview", listOf(1_000, 2_000, 3_000))
        // Index 1 serves the torrent's 2 000-byte second file, with no task row.
        val url = runBlocking { PreviewStreamJob(1, torrent.absolutePath, engine).run() }!!

        assertTrue(url.startsWith("http://127.0.0.1:"))
        assertTrue(File(btDir, "preview/part1.bin").readBytes().contentEquals(java.net.URL(url).readBytes()))
        assertEquals("ready", engine.engineStateFlow.value)
    }

    @Test
    fun downloadingTaskStreamsOn127001() {
        System.setProperty("xunlei.rate", "20000")
        val (torrent, _) = seedTorrent("stream", listOf(10, 100_000, 10))
        val id = addTask("file://" + torrent.absolutePath, "part1.bin", 1, torrent.absolutePath)
        engine.startTorrent("file://" + torrent.absolutePath, saveDir.absolutePath, id, 1, torrent.absolutePath)
        // The stream URL is requested only once some bytes are on disk.
        waitFor { File(saveDir, "part1.bin").length() > 0 }

        val url = runBlocking { StreamUrlCoroutine(engine, id).invoke(this) }!!
        assertTrue(url.startsWith("http://127.0.0.1:"))
        // Only the first 10 bytes are read, since the file is still incomplete.
        val head = java.net.URL(url).openStream().use { it.readNBytes(10) }
        assertTrue(File(btDir, "stream/part1.bin").readBytes().copyOf(10).contentEquals(head))
    }

    @Test
    fun pauseResumeAndDeleteWithFiles() {
        System.setProperty("xunlei.rate", "20000")
        val (torrent, _) = seedTorrent("slow", listOf(200_000, 10, 10))
        val id = addTask("file://" + torrent.absolutePath, "part0.bin", 0, torrent.absolutePath)
        engine.startTorrent("file://" + torrent.absolutePath, saveDir.absolutePath, id, 0, torrent.absolutePath)
        // Both conditions must hold, so the pause is issued while data is flowing.
        waitFor { task(id).status == 1 && task(id).downloadedSize > 0 }

        // updateTaskState with 1 pauses the task, as the wait for status 2 shows.
        engine.updateTaskState(1, id)
        waitFor { task(id).status == 2 }
        val pausedAt = File(saveDir, "part0.bin").length()
        Thread.sleep(1000)
        // A second with no growth shows the transfer stopped, not only the status.
        assertEquals(pausedAt, File(saveDir, "part0.bin").length())

        System.clearProperty("xunlei.rate")
        engine.cancelTask(id)
        waitFor { task(id).status == 3 }
        // The full first file, 200 000 bytes.
        assertEquals(200_000L, File(saveDir, "part0.bin").length())

        // A file of the user's whose name only begins like the task's stays.
        val neighbour = File(saveDir, "part01.bin").apply { writeText("mine") }
        engine.removeTask(id)
        // Deletion happens off the test thread, so it is awaited by polling.
        waitFor { !File(saveDir, "part0.bin").exists() }
        assertTrue(neighbour.exists())
    }

    @Test
    fun unfinishedTaskResumesAtStart() {
        val (torrent, _) = seedTorrent("restart", listOf(30_000, 10, 10))
        val id = addTask("file://" + torrent.absolutePath, "part0.bin", 0, torrent.absolutePath)
        // Left downloading by an earlier run of the app.
        runBlocking { dao.updateStatus(id, 1) }
        // warmUp restarts the row left at status 1 without any startTorrent call.
        engine.warmUp()

        waitFor { task(id).status == 3 }
        assertEquals(30_000L, File(saveDir, "part0.bin").length())
    }

    @Test
    fun queueHoldsTheThirdTaskAtMaxConcurrentTwo() {
        System.setProperty("xunlei.rate", "10000")
        // With two slots, the third started task stays at status 0.
        engine.maxConcurrent = 2
        val (torrent, _) = seedTorrent("queue", listOf(100_000, 100_000, 100_000))
        val ids = (0..2).map { addTask("file://" + torrent.absolutePath, "part$it.bin", it, torrent.absolutePath) }
        ids.forEachIndexed { i, id -> engine.startTorrent("file://" + torrent.absolutePath, saveDir.absolutePath, id, i, torrent.absolutePath) }

        waitFor { task(ids[0]).status == 1 && task(ids[1]).status == 1 && task(ids[2]).status == 0 }
        // Pausing the first task frees its slot.
        engine.updateTaskState(1, ids[0])
        // The freed slot goes to the queued task.
        waitFor { task(ids[2]).status == 1 }
    }

    @Test
    fun wifiOnlyPausesDownloadsWhenWifiIsLost() {
        System.setProperty("xunlei.rate", "10000")
        // Here the setting is on before the download starts and before warmUp.
        SettingsWriter.wifiOnly(engine.settingsRepository, true)
        val id = downloadOnMobile("wifi")
        engine.warmUp()

        // Both the paused status and pause reason 2 are required.
        waitFor { task(id).status == 2 && task(id).pauseReason == 2 }
    }

    @Test
    fun turningWifiOnlyOnOffWifiPausesAndTurningItOffResumes() {
        System.setProperty("xunlei.rate", "10000")
        // Warm-up comes first, as at the app's start: a setting written while warm-up subscribes
        // to it can be lost (DataStore 1.1.1), and then the toggle never acts.
        engine.warmUp()
        val id = downloadOnMobile("toggle")

        SettingsWriter.wifiOnly(engine.settingsRepository, true)
        waitFor { task(id).status == 2 && task(id).pauseReason == 2 }
        System.clearProperty("xunlei.rate")
        // Turning the setting off alone resumes the task; no start call is made.
        SettingsWriter.wifiOnly(engine.settingsRepository, false)
        waitFor { task(id).status == 3 }
    }

    /** Starts downloading a torrent's first file, then moves the device from Wi-Fi to a mobile network; returns the task's id. */
    private fun downloadOnMobile(name: String): Long {
        val (torrent, _) = seedTorrent(name, listOf(100_000, 10, 10))
        val id = addTask("file://" + torrent.absolutePath, "part0.bin", 0, torrent.absolutePath)
        engine.startTorrent("file://" + torrent.absolutePath, saveDir.absolutePath, id, 0, torrent.absolutePath)
        waitFor { task(id).status == 1 }
        // false moves the device off Wi-Fi.
        moveToNetwork(app, false)
        return id
    }

    @Test
    fun serviceNotificationAndReceiverPauseAndResumeEveryTask() {
        System.setProperty("xunlei.rate", "5000")
        val (torrent, _) = seedTorrent("svc", listOf(100_000, 100_000, 10))
        val ids = (0..1).map { addTask("file://" + torrent.absolutePath, "part$it.bin", it, torrent.absolutePath) }
        ids.forEachIndexed { i, id -> engine.startTorrent("file://" + torrent.absolutePath, saveDir.absolutePath, id, i, torrent.absolutePath) }
        waitFor { ids.all { task(it).status == 1 } }

        // startCommand(0, 1): no flags, start id 1.
        val service = Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("download_channel", notification.channelId)
        assertEquals("暂停全部", notification.actions.single().title)
        val manager = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // Notification 1001's text begins with the number of downloading tasks, here 2.
        waitFor { manager.getNotification(1001)?.extras?.getString("android.text")?.startsWith("2 个任务下载中 • ") == true }

        val receiver = DownloadNotificationReceiver()
        // Delivered straight to the receiver, with no PendingIntent in between.
        receiver.onReceive(app, Intent("com.quavotec.action.PAUSE_ALL"))
        waitFor { ids.all { task(it).status == 2 } }
        // After the pause, the single action switches to the resume-all label.
        waitFor { manager.getNotification(1001)?.actions?.single()?.title == "继续全部" }
        // With nothing downloading or queued the service leaves the foreground.
        waitFor { !service.foregroundStarted && manager.getNotification(1001) == null }
        receiver.onReceive(app, Intent("com.quavotec.action.RESUME_ALL"))
        waitFor { ids.all { task(it).status == 1 } }
    }

    @Test
    fun httpLinkThatFailsEndsInTheErrorState() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.start()
        try {
            // The server has no context for this path, so it answers 404.
            val url = "http://127.0.0.1:${server.address.port}/gone.mp4"
            val id = addTask(url, "gone.mp4", 0, "")
            engine.startTorrent(url, saveDir.absolutePath, id, 0, null)

            waitFor { task(id).status == 4 }
            // The error message carries the HTTP status code.
            assertEquals("Thunder 错误码 404", task(id).errorMessage)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun unknownMagnetEndsInTheErrorState() {
        val magnet = "magnet:?xt=urn:btih:0000000000000000000000000000000000000000"
        val id = addTask(magnet, "nothing", 0, "")
        engine.startTorrent(magnet, saveDir.absolutePath, id, 0, null)
        // Resolution fails and the task ends at status 4, the same status as the HTTP failure.
        waitFor { task(id).status == 4 }
    }
}
