/*
 * Drives the app's Compose UI under Robolectric to add downloads from the home page. A link, a
 * clipboard entry, a history row or a picked .torrent goes in; the parse screen lists the files
 * and sends them into saveDir; the tests then poll the download DAO until the tasks reach status 3
 * and check the files. Torrents are seeded into the BT folder named by a system property, and page
 * links go to a parse plugin that the test writes into the backend's config. waitFor is the
 * package-level version, which idles the main looper between polls.
 */
package app.download

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import org.robolectric.Shadows.shadowOf
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assert
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Adding a download from the home page: a link typed there is parsed on the parse screen, and the selected files start. */
@RunWith(RobolectricTestRunner::class)
class HomeParseFlowTest {
    @get:Rule
    val ui = AppUi()

    /**
     * These are the same cache/bt and files/downloads folders that EngineFixture uses.
     */
    private val btDir = File(ui.backend.context.cacheDir, "bt").apply { mkdirs() }
    private val saveDir = File(ui.backend.context.filesDir, "downloads").apply { mkdirs() }

    /**
     * Matches exact text, so it is true when any node shows it.
     */
    private fun shown(text: String) = ui.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Starts the app, types [link] into the home input and taps 解析. */
    private fun parseOnHome(link: String) {
        ui.start()
        // onNode needs exactly one node with a text action, the home input.
        ui.compose.onNode(hasSetTextAction()).performTextInput(link)
        ui.compose.onNodeWithText("解析").performClick()
    }

    /** On the parse screen: sets the save location to [saveDir] and taps 开始下载. */
    private fun startIntoSaveDir() {
        ui.compose.onNodeWithText("保存位置").performClick()
        // The dialog's text field is found by a substring of its current value and replaced with
        // saveDir's path.
        ui.compose.onNode(hasSetTextAction() and hasText("JiQu", substring = true)).performTextReplacement(saveDir.absolutePath)
        ui.compose.onNodeWithText("确定").performClick()
        // The button can sit below the visible area of the list, so it is scrolled to before the
        // click.
        ui.compose.onNodeWithText("开始下载").performScrollTo().performClick()
    }

    @Test
    fun magnetTypedOnHomeStartsTheSelectedFiles() {
        // Set before parsing, so the engine finds the seeded torrent's data in btDir.
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        val (_, hash) = seedTorrent(btDir, "film", listOf(30_000, 40_000, 50_000))
        val magnet = "magnet:?xt=urn:btih:$hash&dn=film"
        parseOnHome(magnet)

        waitFor { shown("part2.bin") }
        // All files start selected; tapping part1 deselects it, which leaves part0 and part2 as
        // the two tasks.
        ui.compose.onNodeWithText("part1.bin").performClick()
        startIntoSaveDir()

        // Back on the home page once the two tasks are added; both download from the BT folder.
        waitFor { ui.route() == "main_tabs" }
        val dao = ui.backend.component.downloadTaskDaoProvider.get()
        waitFor { runBlocking { dao.findTasksByMagnet(magnet) }.let { t -> t.size == 2 && t.all { it.status == 3 } } }
        assertEquals(listOf("part0.bin", "part2.bin"), runBlocking { dao.findTasksByMagnet(magnet) }.map { it.name }.sorted())
        // The torrent's name "film" becomes a folder under the save location.
        assertEquals(50_000L, File(saveDir, "film/part2.bin").length())
    }

    @Test
    fun pageLinkIsParsedByThePluginIntoResultsThatDownload() {
        // baseUrl ends in a slash, since URLs are built as base + "site/…".
        val base = ui.backend.server.baseUrl()
        val body = ByteArray(30_000) { it.toByte() }
        File(ui.backend.data, "site").mkdirs()
        File(ui.backend.data, "site/ep1.mp4").writeBytes(body)
        // The plugin claims links matching the regex video\.example, which the link below does.
        ui.backend.put("config.json", """{"plugins":[{"id":"p","name":"Parser","type":"parse","urlPattern":"video\\.example","scriptUrl":"plugins/p.js"}]}""")
        ui.backend.put("plugins/p.js", """var plugin = { parse: function (link) {
            return { results: [{ title: 'Episode 1', url: '${base}site/ep1.mp4', format: 'mp4' }] }; } };""")
        // The config is reloaded and the plugin marked installed before the UI starts, so parsing
        // finds it.
        runBlocking { ui.backend.repo().loadConfig(true) }
        ui.backend.repo().markInstalled("p")
        val link = "https://video.example/watch/1"
        parseOnHome(link)

        waitFor { shown("Episode 1") }
        // The result card lies below the file row, not over it.
        val row = ui.compose.onNodeWithText("直接下载").fetchSemanticsNode().boundsInRoot
        assertTrue(row.bottom <= ui.compose.onNodeWithText("MP4").fetchSemanticsNode().boundsInRoot.top)
        startIntoSaveDir()

        waitFor { ui.route() == "main_tabs" }
        val dao = ui.backend.component.downloadTaskDaoProvider.get()
        waitFor { runBlocking { dao.findTasksByMagnet("${base}site/ep1.mp4") }.singleOrNull()?.status == 3 }
        // The task's name is the result's title plus its format.
        assertEquals("Episode 1.mp4", runBlocking { dao.findTasksByMagnet("${base}site/ep1.mp4") }.single().name)
        // The engine saves a link under its URL's file name.
        assertTrue(body.contentEquals(File(saveDir, "ep1.mp4").readBytes()))
    }

    @Test
    fun linkNoParserTakesEndsInTheError() {
        // No installed plugin matches this host, so parsing ends in an error message.
        parseOnHome("https://nowhere.example/page")
        waitFor { ui.compose.onAllNodesWithText("链接未识别", substring = true).fetchSemanticsNodes().isNotEmpty() }
        ui.compose.onNodeWithText("如需下载网页视频，请安装站点插件。", substring = true).assertExists()
    }

    @Test
    fun historyRowFillsTheInput() {
        val link = "https://video.example/watch/7"
        // The history entry is stored before the app starts, so the list shows it.
        runBlocking { ui.settings.addParseHistory(link, "Episode 7", "Parser") }
        ui.start()
        ui.compose.onNodeWithText("解析历史").performClick()
        waitFor { shown("Episode 7") }
        ui.compose.onNodeWithText("Episode 7").performClick()
        ui.compose.onNode(hasSetTextAction()).assert(hasText(link))
        // Picking a row also closes the history list.
        assertFalse(shown("Episode 7"))
    }

    @Test
    fun clipboardSheetPastesTheLink() {
        val magnet = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=clip"
        val clipboard = ui.backend.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", magnet))
        ui.start()
        waitFor { shown("剪贴板里有一条可下载的链接") }
        ui.compose.onNodeWithText("粘贴到输入框").performClick()
        ui.compose.onNode(hasSetTextAction()).assert(hasText(magnet))
        assertFalse(shown("剪贴板里有一条可下载的链接"))
    }

    @Test
    fun clipboardWithTwoMagnetsAddsBothAsABatch() {
        val magnets = listOf("0123456789abcdef0123456789abcdef01234567", "89abcdef0123456789abcdef0123456789abcdef").map { "magnet:?xt=urn:btih:$it" }
        val clipboard = ui.backend.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // One clip holds both magnets, one per line.
        clipboard.setPrimaryClip(ClipData.newPlainText("links", magnets.joinToString("\n")))
        ui.start()
        waitFor { shown("剪贴板里有一条可下载的链接") }
        ui.compose.onNodeWithText("粘贴到输入框").performClick()

        // Two links go straight in as tasks, without the parse screen.
        waitFor { shown("已添加 2 个任务") }
        val dao = ui.backend.component.downloadTaskDaoProvider.get()
        assertTrue(magnets.all { runBlocking { dao.findTasksByMagnet(it) }.size == 1 })
        // The batch clears the sheet's text, which closes the sheet.
        assertFalse(shown("剪贴板里有一条可下载的链接"))
    }

    @Test
    fun pickedTorrentFileIsParsedAndStarts() {
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        val (torrent, _) = seedTorrent(btDir, "pick", listOf(10_000, 20_000))
        ui.start()
        ui.compose.onNodeWithText(".torrent").performClick()
        // Tapping ".torrent" starts a picker for a result; the shadow takes that request and
        // answers it with the torrent file's URI.
        val request = shadowOf(ui.activity).nextStartedActivityForResult
        shadowOf(ui.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(torrent)))

        waitFor { shown("part1.bin") }
        startIntoSaveDir()
        val dao = ui.backend.component.downloadTaskDaoProvider.get()
        // Tasks are grouped under the torrent name; both files stay selected, so two tasks must
        // finish.
        waitFor { runBlocking { dao.observeTasks().first() }.filter { it.groupName == "pick" }.let { t -> t.size == 2 && t.all { it.status == 3 } } }
        assertEquals(20_000L, File(saveDir, "pick/part1.bin").length())
    }
}
