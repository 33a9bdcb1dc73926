package app.download

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.quavotec.JiquApp
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress

/**
 * Adding a download from a link on the parse screen's view model, as JiquApp's component builds
 * its parts, with the SDK stand-in's BitTorrent folder behind the engine.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadViewModelTest {
    @get:Rule
    val fixture = EngineFixture()
    private val component get() = fixture.component
    private val engine get() = fixture.engine
    private val btDir get() = fixture.btDir
    private val saveDir get() = fixture.saveDir
    private val app get() = fixture.app
    private val dao get() = fixture.engine.repository

    /**
     * Every kind of link goes in under the magnetUri key. The save path is set after construction
     * so that every save lands in the fixture's folder.
     */
    private fun viewModel(link: String) = DownloadViewModel(
        SavedStateHandle(mapOf("magnetUri" to link)), component.downloadTaskDaoProvider.get(), engine,
        component.settingsRepositoryProvider.get(), component.pluginEngineProvider.get(),
        component.configRepositoryProvider.get()
    ).also { vm -> vm.uiState.update { it.copy(savePath = saveDir.absolutePath) } }

    /**
     * Fills the fixture's BitTorrent folder, so the engine can resolve the torrent by its infohash
     * or file path.
     */
    private fun seedTorrent(name: String, sizes: List<Int>) = seedTorrent(btDir, name, sizes)

    /**
     * Rows whose stored link equals the given string exactly.
     */
    private fun tasks(link: String): List<DownloadTaskEntity> = runBlocking { dao.findTasksByMagnet(link) }

    @Test
    fun magnetLinkBecomesTasksThatDownload() {
        val (_, hash) = seedTorrent("mag", listOf(10_000, 20_000, 30_000))
        val magnet = "magnet:?xt=urn:btih:$hash&dn=mag"
        val vm = viewModel(magnet)
        // Parsing runs asynchronously, so the file list starts empty.
        waitFor { vm.uiState.value.files.isNotEmpty() }
        assertEquals(listOf("part0.bin", "part1.bin", "part2.bin"), vm.uiState.value.files.map { it.name })
        assertEquals("mag", vm.uiState.value.torrentName)

        runBlocking { DownloadStartTask(vm).execute() }

        // Three files mean three rows, and all three must finish.
        waitFor { tasks(magnet).let { t -> t.size == 3 && t.all { it.status == 3 } } }
        // Several files of one torrent go into a folder named after it.
        assertTrue(File(btDir, "mag/part2.bin").readBytes().contentEquals(File(saveDir, "mag/part2.bin").readBytes()))
    }

    @Test
    fun torrentFileIsParsedAndOnlyTheSelectedFilesStart() {
        val (torrent, _) = seedTorrent("pack", listOf(40_000, 50_000, 60_000))
        val link = "file://" + torrent.absolutePath
        val vm = viewModel(link)
        waitFor { vm.uiState.value.files.isNotEmpty() }
        assertEquals(3, vm.uiState.value.fileCount)
        // Deselects index 1, so only part0.bin and part2.bin should become tasks.
        vm.uiState.update { s -> s.copy(files = s.files.map { it.copy(isSelected = it.index != 1) }) }

        runBlocking { DownloadStartTask(vm).execute() }

        waitFor { tasks(link).let { t -> t.size == 2 && t.all { it.status == 3 } } }
        assertEquals(listOf("part0.bin", "part2.bin"), tasks(link).map { it.name }.sorted())
        assertEquals(60_000L, File(saveDir, "pack/part2.bin").length())
        // The deselected file is never written.
        assertFalse(File(saveDir, "pack/part1.bin").exists())
    }

    @Test
    fun httpMediaLinkStartsAsADirectTask() {
        val body = ByteArray(100_000) { it.toByte() }
        // Port 0 lets the system pick a free port; the handler sends the whole body with a fixed
        // length.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/movie.mp4") { ex ->
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/movie.mp4"
            val vm = viewModel(url)
            // isLoading turning false marks the end of parsing; the URL then opens in direct mode,
            // named after its last path segment.
            waitFor { !vm.uiState.value.isLoading }
            assertTrue(vm.uiState.value.isDirectMode)
            assertEquals("movie.mp4", vm.uiState.value.directFileName)

            runBlocking { DownloadStartTask(vm).execute() }

            waitFor { tasks(url).singleOrNull()?.status == 3 }
            assertTrue(body.contentEquals(File(saveDir, "movie.mp4").readBytes()))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun mediaLinkWithALonePercentSignOpensInDirectMode() {
        // "%." is not a valid percent-escape, yet the file name must come through unchanged.
        val vm = viewModel("http://127.0.0.1:1/100%.mp4")
        waitFor { !vm.uiState.value.isLoading }
        assertTrue(vm.uiState.value.isDirectMode)
        assertEquals(listOf("100%.mp4"), vm.uiState.value.files.map { it.name })
    }

    @Test
    fun unknownMagnetShowsAnErrorAndNoFiles() {
        // A well-formed infohash for which no torrent was seeded, so parsing finds nothing.
        val vm = viewModel("magnet:?xt=urn:btih:" + "0".repeat(40))
        waitFor { vm.uiState.value.error == "解析失败，请检查链接或种子文件" }
        assertTrue(vm.uiState.value.error != null)
        assertTrue(vm.uiState.value.files.isEmpty())
    }

    @Test
    fun playWhileDownloadingGivesALocalUrl() {
        System.setProperty("xunlei.rate", "20000")
        // The middle 100,000-byte file is the only one selected, and the rate keeps it partial
        // while the preview asks for a URL.
        val (torrent, _) = seedTorrent("stream", listOf(10, 100_000, 10))
        val link = "file://" + torrent.absolutePath
        val vm = viewModel(link)
        waitFor { vm.uiState.value.files.isNotEmpty() }
        vm.uiState.update { s -> s.copy(files = s.files.map { it.copy(isSelected = it.index == 1) }) }
        runBlocking { DownloadStartTask(vm).execute() }
        val id = tasks(link).single().id
        // The test waits for bytes on disk so the local server has something to serve.
        waitFor { File(saveDir, "stream/part1.bin").length() > 0 }

        val preview = TorrentPreviewViewModel(SavedStateHandle(mapOf("taskId" to id)), dao, engine,
            component.settingsRepositoryProvider.get())
        // `!!` fails the test if no URL is returned.
        val url = runBlocking { SeekCoroutine(preview).invoke(this) }!!
        assertTrue(url.startsWith("http://127.0.0.1:"))
        val head = java.net.URL(url).openStream().use { it.readNBytes(10) }
        // The first 10 bytes served over HTTP must equal the seeded file's first 10.
        assertTrue(File(btDir, "stream/part1.bin").readBytes().copyOf(10).contentEquals(head))
    }

    @Test
    fun previewLinkIsDownloadedAndPlaysFromALocalUrl() {
        HlsTestStream().use { stream ->
            // Preview turns down http://127.0.0.1 and http://localhost links (the app's own
            // server), so the test server is named LOCALHOST here.
            val link = stream.masterUrl.replace("http://127.0.0.1", "http://LOCALHOST")
            val preview = TorrentPreviewViewModel(SavedStateHandle(mapOf("previewUrl" to link, "previewTitle" to "show")),
                dao, engine, component.settingsRepositoryProvider.get())
            val events = mutableListOf<PlaylistEvent>()
            // An Unconfined collector receives each event as it is emitted during invoke below,
            // then is cancelled once invoke returns.
            val collector = CoroutineScope(Dispatchers.Unconfined).launch { preview.playlistEvents.collect { events += it } }

            runBlocking { PreviewDownloader(preview).invoke() }

            collector.cancel()
            // Exactly one event is expected, and it must be Completed, naming the master playlist.
            val started = events.single() as PlaylistEvent.Completed
            assertEquals("master.m3u8", started.name)
            val task = runBlocking { dao.observeTaskById(started.taskId).first() }
            val url = preview.resolveStreamUrl(task)!!
            assertTrue(url.startsWith("http://127.0.0.1:"))
            waitFor { runBlocking { dao.observeTaskById(started.taskId).first() }.status == 3 }
            // The playlist served locally must list segments (#EXTINF entries).
            assertTrue(java.net.URL(url).readText().contains("#EXTINF"))
        }
    }

    @Test
    fun pluginResultsStartAsTasksAndKnownLinksAreSkipped() {
        val body = ByteArray(30_000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v/") { ex ->
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}/v/"
            val known = base + "one.mp4"
            // A row for this link exists beforehand, so the batch must skip it.
            runBlocking { dao.insertEntity(DownloadTaskEntity(known, "one.mp4", 0L, saveDir.absolutePath, "0", "", "show")) }
            val vm = viewModel(base + "page")
            val results = listOf(
                com.quavotec.data.remote.ParseResult(title = "ep:1", url = known),
                com.quavotec.data.remote.ParseResult(title = "ep:2", url = " ${base}two?id=2 ", format = "MKV"),
            )
            // The plugin results go into a copied state handed straight to the job; the view
            // model's own state is left as it was.
            val state = vm.uiState.value.copy(pluginResults = results, pluginName = "site", isPluginMode = true)

            runBlocking { BatchDownloadJob(state, setOf(0, 1), vm).run() }

            // Still one row for the known link shows that it was skipped, not added twice.
            assertEquals(1, tasks(known).size)
            val added = tasks(base + "two?id=2").single()
            // The name comes from the title (":" is not allowed in names) and the plugin's format.
            assertEquals("ep_2.mkv", added.name)
            // The group name comes from pluginName.
            assertEquals("site", added.groupName)
            waitFor { tasks(base + "two?id=2").single().status == 3 }
        } finally {
            server.stop(0)
        }
    }
}
