/*
 * Runs the whole app through the AppUi rule. The backend's config.json lists one plugin, and the
 * discover tab installs its script from the backend. The search test's script fetches JSON pages
 * from the same backend, and scrolling loads the next page. A result then goes through the parse
 * screen into a finished download. The tool test runs a script on typed text and copies its
 * message to the clipboard. Backend files are written before ui.start() so the app reads them at
 * launch.
 */
package app.download

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The discover tab from MainActivity: plugins installed from the catalogue, a search with paging, a result added, a tool plugin run. */
@RunWith(RobolectricTestRunner::class)
class DiscoverPageTest {
    @get:Rule
    val ui = AppUi()

    /** The page's list (the pager around it scrolls horizontally). */
    private val list = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    /**
     * Reports presence without asserting, so it can sit inside waitFor and poll until the node
     * appears or disappears.
     */
    private fun shown(text: String) = ui.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openDiscover() {
        ui.compose.onNodeWithText("发现").performClick()
        // The page counts as open once its install-from-link label shows and exactly one text
        // field exists.
        waitFor { shown("从链接安装") && ui.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun searchPagesOnScrollingAndAResultBecomesADownload() {
        val btDir = File(ui.backend.context.cacheDir, "bt").apply { mkdirs() }
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        val saveDir = File(ui.backend.context.filesDir, "downloads").apply { mkdirs() }
        // One 20,000-byte file, part0.bin, inside a files-list torrent named "show"; the magnet is
        // built from its infohash.
        val (_, hash) = seedTorrent(btDir, "show", listOf(20_000))
        val magnet = "magnet:?xt=urn:btih:$hash&dn=show"
        val base = ui.backend.server.baseUrl()
        ui.backend.put("config.json", """{"plugins":[{"id":"bt","name":"BT","type":"search","scriptUrl":"plugins/bt.js"}]}""")
        // search(keyword, page) loads site/<keyword>-<page>.json from the backend. hasMore is true
        // only for page 0, so "cat" yields cat-0.json and then cat-1.json.
        ui.backend.put("plugins/bt.js", """var plugin = { search: function (keyword, page) {
            var data = JSON.parse(http.get('${base}site/' + encodeURIComponent(keyword) + '-' + page + '.json'));
            return { results: data.items, hasMore: page < 1 }; } };""")
        // Page 0 holds "cat 0" to "cat 9", whose magnets have no seeded torrent; only the page 1
        // item carries the real magnet.
        ui.backend.put("site/cat-0.json", """{"items":[${(0..9).joinToString(",") { """{"title":"cat $it","magnet":"magnet:?xt=urn:btih:$it"}""" }}]}""")
        ui.backend.put("site/cat-1.json", """{"items":[{"title":"cat 10","magnet":"$magnet"}]}""")
        ui.start()
        openDiscover()

        waitFor { shown("安装") }
        ui.compose.onNodeWithText("安装").performClick()
        waitFor { shown("已安装") }
        // "BT" appears on more than one node, and the last one is clicked.
        ui.compose.onAllNodesWithText("BT").onLast().performClick()
        ui.compose.onNode(hasSetTextAction()).performTextInput("cat")
        ui.compose.onNodeWithText("搜索").performClick()
        waitFor { shown("cat 0") }
        // Page 1 is not fetched until the list is scrolled to the end of page 0.
        assertFalse(shown("cat 10"))

        // Scrolling to the end of page 0 loads page 1.
        ui.compose.onNode(list).performScrollToNode(hasText("cat 9"))
        // performScrollToNode throws while "cat 10" is not yet in the list, so runCatching keeps
        // polling until page 1 has arrived.
        waitFor { runCatching { ui.compose.onNode(list).performScrollToNode(hasText("cat 10")) }.isSuccess }
        ui.compose.onNodeWithText("cat 10").performClick()
        ui.compose.onNodeWithText("添加下载").performClick()

        // part0.bin appearing means the magnet was resolved against the seeded torrent.
        waitFor { shown("part0.bin") }
        ui.compose.onNodeWithText("保存位置").performClick()
        // The save path field is found by its default text containing "JiQu" and replaced with the
        // test folder.
        ui.compose.onNode(hasSetTextAction() and hasText("JiQu", substring = true)).performTextReplacement(saveDir.absolutePath)
        ui.compose.onNodeWithText("确定").performClick()
        // The start button may lie below the visible part of the screen, so it is scrolled into
        // view first.
        ui.compose.onNodeWithText("开始下载").performScrollTo().performClick()
        val dao = ui.backend.component.downloadTaskDaoProvider.get()
        waitFor { runBlocking { dao.findTasksByMagnet(magnet) }.singleOrNull()?.status == 3 }
        // With only one file in the torrent, it is saved directly in the folder, not in a "show"
        // subfolder.
        assertEquals(20_000L, File(saveDir, "part0.bin").length())
    }

    @Test
    fun toolPluginRunsAndItsResultIsCopied() {
        ui.backend.put("config.json", """{"plugins":[{"id":"up","name":"大写","type":"tool","scriptUrl":"plugins/up.js","inputHint":"输入文本"}]}""")
        // run returns ok with the upper-cased input, so "abc" must come back as "ABC".
        ui.backend.put("plugins/up.js", "var plugin = { run: function (input) { return { ok: true, message: String(input).toUpperCase() }; } };")
        ui.start()
        openDiscover()

        waitFor { shown("安装") }
        ui.compose.onNodeWithText("安装").performClick()
        waitFor { shown("已安装") }
        ui.compose.onAllNodesWithText("大写").onFirst().performClick()
        // The tool's input is taken as the last text field, after the one the discover page
        // already shows.
        ui.compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("abc")
        ui.compose.onNodeWithText("运行").performClick()
        waitFor { shown("ABC") }
        ui.compose.onNodeWithText("复制").performClick()
        val clipboard = ui.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is read back from Robolectric's clipboard service.
        assertEquals("ABC", clipboard.primaryClip!!.getItemAt(0).text.toString())
        ui.compose.onNodeWithText("完成").performClick()
        // 完成 closes the result, and its text must leave the screen.
        waitFor { !shown("ABC") }
    }
}
