package app.download

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.media3.common.Player
import com.quavotec.data.repository.SettingsRepository
import androidx.media3.ui.PlayerView
import com.xunlei.downloadlib.XLDownloadManager
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player screen on MainActivity: each source prepares in the screen's ExoPlayer. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    @get:Rule
    val ui = AppUi()

    private val app get() = ui.backend.context
    private val dao get() = ui.backend.component.downloadTaskDaoProvider.get()

    /** Starts the app and opens the player [route] as the app's screens do, through its NavController. */
    private fun open(route: String) {
        ui.start()
        ui.compose.runOnIdle { ui.navController()!!.navigate(route) }
        ui.compose.waitForIdle()
    }

    private fun player(): Player {
        fun find(v: View): PlayerView? = v as? PlayerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(ui.activity.window.decorView)!!.player!!
    }

    private fun uri() = player().currentMediaItem?.localConfiguration?.uri.toString()

    /** A mono 16-bit 8 kHz WAV of silence, 10 s long unless told otherwise. */
    private fun wav(file: File, seconds: Int = 10): File {
        file.parentFile.mkdirs()
        file.writeBytes(wavBytes(seconds))
        return file
    }

    private fun wavBytes(seconds: Int): ByteArray {
        val data = 8000 * 2 * seconds
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        return header.array() + ByteArray(data)
    }

    private fun task(magnet: String, name: String, dir: File, status: Int) = runBlocking {
        dao.insertEntity(DownloadTaskEntity(0L, magnet, name, 1000L, 1000L, 1f, 0L, status, dir.absolutePath,
            System.currentTimeMillis(), null, 0, 0, "", "0", "", name, 0, ""))
    }

    @Test
    fun aCompletedTaskOpensFromTheDownloadsPageAndPreparesItsFile() {
        val dir = File(app.filesDir, "downloads")
        // WAV data under a video name: the list's play button takes video files, Robolectric plays PCM.
        wav(File(dir, "clip.mp4"))
        task("http://127.0.0.1/clip.mp4", "clip.mp4", dir, 3)
        ui.start()
        ui.compose.waitUntil(10_000) { ui.route() == "main_tabs" }
        ui.compose.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        ui.compose.waitUntil(10_000) { ui.compose.onAllNodesWithContentDescription("播放").fetchSemanticsNodes().isNotEmpty() }
        ui.compose.onNodeWithContentDescription("播放").performClick()
        waitFor { ui.compose.waitForIdle(); ui.route()?.startsWith("player/") == true && runCatching { player().duration }.getOrNull() == 10_000L }
        assertEquals(Uri.fromFile(File(dir, "clip.mp4")).toString(), uri())
    }

    @Test
    fun aMagnetsFilePlaysWhileItDownloads() {
        val btDir = File(app.cacheDir, "bt").apply { mkdirs() }
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        // WAV data under video names: the rows offer 边下边播 on video files, Robolectric plays PCM.
        val (_, hash) = seedTorrent(btDir, "show", files = listOf("ep1.mp4" to wavBytes(3), "ep2.mp4" to wavBytes(4)))
        ui.start(Intent(Intent.ACTION_VIEW, Uri.parse("magnet:?xt=urn:btih:$hash&dn=show")))
        waitFor { ui.compose.waitForIdle(); ui.compose.onAllNodesWithContentDescription("边下边播").fetchSemanticsNodes().size == 2 }
        ui.compose.onAllNodesWithContentDescription("边下边播")[0].performClick()
        waitFor { ui.compose.waitForIdle(); ui.route()?.startsWith("player/") == true && runCatching { player().duration }.getOrNull() == 3_000L }
        assertTrue(uri(), uri().matches(Regex("http://127\\.0\\.0\\.1:\\d+/file/\\d+/ep1\\.mp4")))
    }

    @Test
    fun anHlsTaskPlaysThroughTheLocalServer() {
        val dir = File(app.filesDir, "hls").apply { mkdirs() }
        File(dir, "show.m3u8").writeText(buildString {
            appendLine("#EXTM3U"); appendLine("#EXT-X-TARGETDURATION:4"); appendLine("#EXT-X-MEDIA-SEQUENCE:0")
            repeat(3) { appendLine("#EXTINF:4.0,"); appendLine("s$it.ts") }
            appendLine("#EXT-X-ENDLIST")
        })
        repeat(3) { File(dir, "s$it.ts").writeBytes(ByteArray(188)) }
        val id = task("http://127.0.0.1/show/index.m3u8", "show", dir, 3)
        open("player/$id")
        waitFor { player().duration == 12_000L }
        assertTrue(uri(), uri().matches(Regex("http://127\\.0\\.0\\.1:\\d+/hls/$id/show\\.m3u8")))
    }

    @Test
    fun aPreviewUrlPlays() {
        val url = XLDownloadManager.getLocalUrl(wav(File(app.cacheDir, "preview.wav")).absolutePath)
        open("player/0?previewUrl=${Uri.encode(url)}&previewTitle=preview")
        waitFor { player().duration == 10_000L }
        assertEquals(url, uri())
    }

    @Test
    fun playPauseAndTheSeekBarChangeThePlayer() {
        val dir = File(app.filesDir, "downloads")
        wav(File(dir, "clip.wav"))
        val id = task("http://127.0.0.1/clip.wav", "clip.wav", dir, 3)
        open("player/$id")
        waitFor { player().duration == 10_000L }

        // The play / pause button is the controls' one button without a label. Pressed while the
        // player plays (not while it buffers or has ended), it pauses it: its click action is run
        // in the same main-thread turn that sees the player playing.
        val click = ui.compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            hasContentDescription("退出全屏").not())[0].fetchSemanticsNode().config[SemanticsActions.OnClick].action!!
        waitFor {
            // The test clock plays the clip through quickly: one that has ended starts again.
            if (player().playbackState == Player.STATE_ENDED) player().seekTo(0)
            if (player().isPlaying) click()
            !player().playWhenReady
        }
        ui.compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        waitFor { player().currentPosition == 5_000L }
        assertEquals(false, player().isPlaying)
    }

    @Test
    fun choosingTheSecondEpisodePlaysItsFile() {
        val dir = File(app.filesDir, "show")
        // WAV data under video names: the playlist takes video files, Robolectric plays PCM.
        wav(File(dir, "ep1.mp4")); wav(File(dir, "ep2.mp4"))
        val ids = listOf("ep1.mp4", "ep2.mp4").map { task("http://127.0.0.1/show.torrent", it, dir, 3) }
        open("player/${ids[0]}")
        waitFor { uri().endsWith("ep1.mp4") && player().duration == 10_000L }

        ui.compose.onNodeWithText("选集").performClick()
        ui.compose.onNodeWithText("ep2").performClick()
        // The new row reaches the screen through a recomposition.
        waitFor { ui.compose.waitForIdle(); uri().endsWith("ep2.mp4") && player().duration == 10_000L }
        assertEquals(Uri.fromFile(File(dir, "ep2.mp4")).toString(), uri())
    }

    @Test
    fun downloadOnAPreviewAddsATask() {
        val saveDir = File(app.filesDir, "saved").apply { mkdirs() }
        runBlocking { ui.settings.save(SettingsRepository.DOWNLOAD_PATH, saveDir.absolutePath) }
        // A preview on another host than 127.0.0.1 can be downloaded; LocalHost is this machine under a name.
        val url = XLDownloadManager.getLocalUrl(wav(File(app.cacheDir, "film.wav")).absolutePath)
            .replace("127.0.0.1", "LocalHost")
        open("player/0?previewUrl=${Uri.encode(url)}&previewTitle=film")
        waitFor { player().duration == 10_000L }

        ui.compose.onNodeWithText("下载").performClick()
        waitFor { runBlocking { dao.findTaskByMagnetAndFiles(url, "0") } != null }
        val added = runBlocking { dao.findTaskByMagnetAndFiles(url, "0") }!!
        assertEquals("film.wav", added.name)
        // The engine downloads it into the download folder.
        waitFor { runBlocking { dao.database.getTaskById(added.id) }?.status == 3 }
        assertEquals(File(app.cacheDir, "film.wav").length(), File(saveDir, "film.wav").length())
    }
}
