package app.download

import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.quavotec.MainActivity
import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Adding a download from the home page: a link typed there is parsed on the parse screen, and the selected files start. */
@RunWith(RobolectricTestRunner::class)
class HomeParseFlowTest {
    @get:Rule(order = 0)
    val resetChoreographer = ResetComposeChoreographerRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private val backend = BackendFixture()
    private val btDir = File(backend.context.cacheDir, "bt").apply { mkdirs() }
    private val saveDir = File(backend.context.filesDir, "downloads").apply { mkdirs() }

    @After
    fun tearDown() {
        runBlocking { backend.component.settingsRepositoryProvider.get().save(SettingsRepository.PRIVACY_AGREED, false) }
        backend.component.torrentEngineProvider.get().scope.cancel()
        backend.component.databaseProvider.get().close()
        backend.close()
    }

    /** MainActivity with the consent stored, showing the home page and the parse route as the shell's graph does. */
    private fun start(): MainActivity {
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        runBlocking { backend.component.settingsRepositoryProvider.get().save(SettingsRepository.PRIVACY_AGREED, true) }
        // A device has shared storage (the start-up asks for all-files access to it).
        ShadowEnvironment.addExternalDir(File(backend.context.cacheDir, "sdcard").absolutePath)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            val pagerState = rememberPagerState(0, 0f) { 3 }
            val scope = rememberCoroutineScope()
            NavHost(nav, "main_tabs") {
                composable("main_tabs") { HomePage(nav, pagerState) }
                composable("parse?magnetUri={magnetUri}", listOf(navArgument("magnetUri") { type = NavType.StringType; nullable = true })) { entry ->
                    ParseScreen(nav, scope, pagerState, entry)
                }
            }
        }
        return activity
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun magnetTypedOnHomeStartsTheSelectedFiles() {
        val (_, hash) = seedTorrent(btDir, "film", listOf(30_000, 40_000, 50_000))
        val magnet = "magnet:?xt=urn:btih:$hash&dn=film"
        start()
        rule.onNode(hasSetTextAction()).performTextInput(magnet)
        rule.onNodeWithText("解析").performClick()

        waitFor { shown("part2.bin") }
        rule.onNodeWithText("part1.bin").performClick()
        rule.onNodeWithText("保存位置").performClick()
        rule.onNode(hasSetTextAction() and hasText("JiQu", substring = true)).performTextReplacement(saveDir.absolutePath)
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("开始下载").performClick()

        // Back on the home page once the two tasks are added; both download from the BT folder.
        waitFor { shown("解析历史") }
        val dao = backend.component.downloadTaskDaoProvider.get()
        waitFor { runBlocking { dao.findTasksByMagnet(magnet) }.let { t -> t.size == 2 && t.all { it.status == 3 } } }
        assertEquals(listOf("part0.bin", "part2.bin"), runBlocking { dao.findTasksByMagnet(magnet) }.map { it.name }.sorted())
        assertEquals(50_000L, File(saveDir, "film/part2.bin").length())
    }
}
