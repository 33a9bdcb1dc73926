package app.download

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

    private val btDir = File(ui.backend.context.cacheDir, "bt").apply { mkdirs() }
    private val saveDir = File(ui.backend.context.filesDir, "downloads").apply { mkdirs() }

    private fun shown(text: String) = ui.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun magnetTypedOnHomeStartsTheSelectedFiles() {
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        val (_, hash) = seedTorrent(btDir, "film", listOf(30_000, 40_000, 50_000))
        val magnet = "magnet:?xt=urn:btih:$hash&dn=film"
        ui.start()
        ui.compose.onNode(hasSetTextAction()).performTextInput(magnet)
        ui.compose.onNodeWithText("解析").performClick()

        waitFor { shown("part2.bin") }
        ui.compose.onNodeWithText("part1.bin").performClick()
        ui.compose.onNodeWithText("保存位置").performClick()
        ui.compose.onNode(hasSetTextAction() and hasText("JiQu", substring = true)).performTextReplacement(saveDir.absolutePath)
        ui.compose.onNodeWithText("确定").performClick()
        ui.compose.onNodeWithText("开始下载").performClick()

        // Back on the home page once the two tasks are added; both download from the BT folder.
        waitFor { ui.route() == "main_tabs" }
        val dao = ui.backend.component.downloadTaskDaoProvider.get()
        waitFor { runBlocking { dao.findTasksByMagnet(magnet) }.let { t -> t.size == 2 && t.all { it.status == 3 } } }
        assertEquals(listOf("part0.bin", "part2.bin"), runBlocking { dao.findTasksByMagnet(magnet) }.map { it.name }.sorted())
        assertEquals(50_000L, File(saveDir, "film/part2.bin").length())
    }
}
