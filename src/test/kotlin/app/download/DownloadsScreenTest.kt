package app.download

import android.content.Intent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.quavotec.data.repository.SettingsRepository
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
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The downloads tab, its task sheet and confirm dialogs, and the task detail screen, from
 * MainActivity: tasks are added through the engine with the SDK stand-in (a finished one-file
 * torrent and a slow two-file one) before the app starts, which resumes them.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsScreenTest {
    @get:Rule
    val ui = AppUi()

    private lateinit var btDir: File
    private lateinit var saveDir: File
    private val dao get() = ui.backend.component.torrentEngineProvider.get().repository

    @Before
    fun setUp() {
        btDir = File(ui.backend.context.cacheDir, "bt").apply { mkdirs() }
        saveDir = File(ui.backend.context.filesDir, "downloads").apply { mkdirs() }
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        System.setProperty("xunlei.rate", "20000")
        // Other tests in the sandbox leave Wi-Fi only or a lower limit in the store.
        runBlocking {
            ui.settings.save(SettingsRepository.WIFI_ONLY, false)
            ui.settings.save(SettingsRepository.MAX_CONCURRENT, 3)
        }
    }

    @After
    fun tearDown() {
        System.clearProperty("xunlei.rate")
        // FileProvider keeps its roots per authority in a static cache, which would hand this
        // test's (temporary) app folders to the next test of the sandbox.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
    }

    /** A torrent task per file, named [group] when it has several, as the parse screen adds them. */
    private fun addTorrent(name: String, sizes: List<Int>): List<Long> {
        val (torrent, _) = seedTorrent(btDir, name, sizes)
        val link = "file://" + torrent.absolutePath
        return sizes.indices.map { i ->
            runBlocking { dao.insertEntity(DownloadTaskEntity(link, "part$i.bin", 0L, saveDir.absolutePath, "$i", torrent.absolutePath, name)) }
        }
    }

    private fun status(id: Long) = runBlocking { dao.database.getTaskById(id)?.status }

    private fun textShown(text: String) = ui.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = ui.compose.waitUntil(10_000) { textShown(text) }

    /** Starts the app with a finished single-file task and a slow two-file one, on the downloads tab. */
    private fun startWithTasks(): Pair<Long, List<Long>> {
        val done = addTorrent("single", listOf(10))[0]
        val show = addTorrent("show", listOf(2_000_000, 2_000_000))
        ui.start()
        ui.compose.waitUntil(10_000) { ui.route() == "main_tabs" }
        waitFor { status(done) == 3 && show.all { status(it) == 1 } }
        // The pager to its third page (the bottom bar's 下载 item does the same).
        ui.compose.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        waitForText("已完成 (1)")
        return done to show
    }

    // The row's own long-press action: a touch at its centre may land on the bottom bar over it.
    private fun openSheet(title: String) {
        ui.compose.onNodeWithText(title).performSemanticsAction(SemanticsActions.OnLongClick)
        ui.compose.waitForIdle()
    }

    @Test
    fun listsActiveAndCompletedTasksInTheirSections() {
        startWithTasks()
        ui.compose.onNodeWithText("正在下载 (1)").assertExists()
        ui.compose.onNodeWithText("已完成 (1)").assertExists()
        ui.compose.onNodeWithText("show").assertExists()
        ui.compose.onNodeWithText("part0.bin").assertExists()
    }

    @Test
    fun theQueueBannerShowsOnlyWhileATaskWaits() {
        startWithTasks()
        // The engine's progress loop counts the two downloading files into its queue size.
        val engine = ui.backend.component.torrentEngineProvider.get()
        waitFor { engine.queueSizeFlow.value == 2 }
        ui.compose.waitForIdle()
        assertFalse(ui.compose.onAllNodesWithText("任务排队中", substring = true).fetchSemanticsNodes().isNotEmpty())
        addTorrent("waiting", listOf(10))
        waitForText("1 个任务排队中，完成当前任务后将自动开始")
    }

    @Test
    fun theSheetPausesResumesAndRetriesATask() {
        val (_, show) = startWithTasks()
        openSheet("show")
        ui.compose.onNodeWithText("暂停下载").performClick()
        waitFor { show.all { status(it) == 2 } }

        openSheet("show")
        ui.compose.onNodeWithText("继续下载").performClick()
        waitFor { show.all { status(it) == 1 } }

        // A failed task (the stand-in's folder lost the content) is retried from the sheet.
        openSheet("show")
        ui.compose.onNodeWithText("暂停下载").performClick()
        waitFor { show.all { status(it) == 2 } }
        runBlocking { show.forEach { dao.insertRecord(it, 4) } }
        waitForText("重试")
        openSheet("show")
        ui.compose.onNodeWithText("重试下载").performClick()
        waitFor { show.all { status(it) == 1 } }
    }

    @Test
    fun deletingATaskWithItsConfirmRemovesTheRowAndTheFiles() {
        val (done, _) = startWithTasks()
        val file = File(saveDir, "part0.bin")
        assertEquals(10L, runBlocking { dao.database.getTaskById(done)!!.totalSize })
        openSheet("part0.bin")
        ui.compose.onNodeWithText("删除此任务").performClick()
        ui.compose.onNodeWithText("确认删除").assertExists()
        ui.compose.onNodeWithText("删除").performClick()
        waitFor { status(done) == null }
        ui.compose.waitUntil(10_000) { !textShown("已完成 (1)") }
        assertFalse(textShown("part0.bin"))
        assertTrue(saveDir.walk().none { it.isFile && it.name == file.name && it.length() == 10L })
    }

    @Test
    fun clearingUnfinishedAndDeletingCompletedActOnTheirRows() {
        val (done, show) = startWithTasks()
        openSheet("show")
        ui.compose.onNodeWithText("清除全部下载中任务").performClick()
        ui.compose.onNodeWithText("确定清除").performClick()
        waitFor { show.all { status(it) == null } }
        assertEquals(3, status(done))
        ui.compose.waitUntil(10_000) { !textShown("正在下载 (1)") }

        openSheet("part0.bin")
        ui.compose.onNodeWithText("删除全部已完成").performClick()
        ui.compose.onNodeWithText("确定删除").performClick()
        waitFor { status(done) == null }
        waitForText("暂无下载任务")
    }

    @Test
    fun detailOfATwoFileTorrentPausesAFileAndDeletesAnEpisode() {
        val (_, show) = startWithTasks()
        ui.compose.onNodeWithText("show").performSemanticsAction(SemanticsActions.OnClick)
        ui.compose.waitUntil(10_000) { ui.route() == "detail/{taskId}" }
        waitForText("part1.bin")
        ui.compose.onNodeWithText("part0.bin").assertExists()

        // The first "暂停" is the task's; the next ones are the files' in order.
        ui.compose.onAllNodesWithText("暂停")[1].performClick()
        waitFor { status(show[0]) == 2 && status(show[1]) == 1 }

        ui.compose.onNodeWithText("删除此任务").performClick()
        ui.compose.waitForIdle()
        ui.compose.onAllNodes(isToggleable())[1].performClick()
        ui.compose.onNodeWithText("删除").performClick()
        waitFor { status(show[1]) == null }
        assertEquals(2, status(show[0]))
        ui.compose.waitUntil(10_000) { !textShown("part1.bin") }
    }

    @Test
    fun openWithAnotherAppStartsAViewIntentWithTheProviderUri() {
        startWithTasks()
        openSheet("part0.bin")
        ui.compose.onNodeWithText("用其他应用打开").performClick()
        var started: Intent? = null
        waitFor { shadowOf(ui.activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        @Suppress("DEPRECATION")
        val view = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content", view.data!!.scheme)
        assertEquals("com.quavotec.fileprovider", view.data!!.authority)
        assertTrue(view.data!!.path!!.endsWith("/part0.bin"))
    }
}
