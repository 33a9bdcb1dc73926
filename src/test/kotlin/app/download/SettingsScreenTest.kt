/*
 * Runs the whole MainActivity through AppUi. Each test starts the app, waits for the main_tabs
 * route and navigates to profile. It then finds Compose nodes by their visible text and reads
 * stored values back through the ui.settings flows. Native graphics mode and a fixed phone-size
 * qualifier give real layout bounds and drawn pixels for the layout and colour tests. Some tests
 * also check effects past the screen: the torrent engine's queue, an update found in the backend's
 * config.json, and the intent an activity started.
 */
package app.download

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The settings (profile), about and theme screens from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreenTest {
    @get:Rule
    val ui = AppUi()

    /**
     * navigate is called on the UI thread, and the 下载设置 text appearing marks the settings screen
     * as shown.
     */
    private fun openSettings() {
        ui.start()
        ui.compose.waitUntil(10_000) { ui.route() == "main_tabs" }
        ui.compose.runOnUiThread { ui.navController()!!.navigate("profile") }
        waitForText("下载设置")
    }

    /**
     * Polls for up to 10 s until at least one node carries the text.
     */
    private fun waitForText(text: String) =
        ui.compose.waitUntil(10_000) { ui.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Scrolls the single scrollable node until a node with the text is composed, because rows far
     * down are not in the tree until scrolled to.
     */
    private fun scrollTo(text: String) {
        ui.compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
    }

    /**
     * Runs a suspend read of the store so that it can be called inside waitFor conditions.
     */
    private fun <T> stored(read: suspend () -> T): T = runBlocking { read() }

    @Test
    fun showsTheStoredSettings() {
        // 3 * 1024 bytes in the cache is expected to show as 3.0 KB on the cache row.
        File(ui.backend.context.cacheDir, "thumbs").apply { mkdirs() }.resolve("a.jpg").writeBytes(ByteArray(3 * 1024))
        runBlocking {
            ui.settings.save(SettingsRepository.WIFI_ONLY, true)
            ui.settings.save(SettingsRepository.MAX_CONCURRENT, 4)
            ui.settings.saveDownloadPath("/storage/emulated/0/Movies/SampleApp")
        }
        openSettings()
        ui.compose.onNodeWithText("/storage/emulated/0/Movies/SampleApp").assertExists()
        ui.compose.onNodeWithText("4").assertExists()
        // The screen has one toggleable node, the Wi-Fi switch, and it is on because WIFI_ONLY was
        // stored as true.
        ui.compose.onNode(isToggleable()).assertIsOn()
        scrollTo("清除缓存")
        waitForText("3.0 KB")
    }

    @Test
    fun theListFillsTheWidthFromTheTop() {
        openSettings()
        val screen = ui.compose.onRoot().fetchSemanticsNode().boundsInRoot
        // The row must span over 80% of the root's width, and the heading must sit within the top
        // 10% of its height.
        assertTrue(ui.compose.onNodeWithText("仅 Wi-Fi 下载").fetchSemanticsNode().boundsInRoot.width > screen.width * 0.8f)
        // The header item sits at the top, on the gradient strip drawn behind the list.
        assertTrue(ui.compose.onNodeWithText("设置").fetchSemanticsNode().boundsInRoot.top < screen.height * 0.1f)
    }

    @Test
    fun theContactRowWritesToTheContactAddress() {
        openSettings()
        scrollTo("联系邮箱")
        ui.compose.onNodeWithText("联系邮箱").performClick()
        // Robolectric records the intent the click started instead of opening an app, and
        // nextStartedActivity returns it.
        val intent = org.robolectric.Shadows.shadowOf(ui.activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:contact@app.example", intent.dataString)
    }

    @Test
    fun wifiOnlyAndTwoConcurrentTasksAreStoredAndTheEngineQueuesTheThird() {
        // The rate property is cleared in finally so that it does not carry into later tests in
        // the same JVM.
        System.setProperty("xunlei.rate", "10000")
        val btDir = File(ui.backend.context.cacheDir, "bt").apply { mkdirs() }
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        try {
            openSettings()
            ui.compose.onNodeWithText("仅 Wi-Fi 下载").performClick()
            // The switch writes to the store asynchronously, so the test waits for setting3 to
            // read true before checking the switch.
            waitFor { stored { ui.settings.setting3.first() } == true }
            ui.compose.onNode(isToggleable()).assertIsOn()
            ui.compose.onNodeWithText("仅 Wi-Fi 下载").performClick()
            waitFor { stored { ui.settings.setting3.first() } == false }
            ui.compose.onNode(isToggleable()).assertIsOff()

            ui.compose.onNodeWithText("同时下载任务数").performClick()
            ui.compose.onNodeWithText("2").performClick()
            waitFor { stored { ui.settings.setting4.first() } == 2 }
            val engine = ui.backend.component.torrentEngineProvider.get()
            // The engine takes the new limit from the stored setting, so this too is waited for.
            waitFor { engine.maxConcurrent == 2 }

            val saveDir = File(ui.backend.context.filesDir, "downloads").apply { mkdirs() }
            val dao = engine.repository
            // A torrent of three 100 000-byte files is seeded into btDir, the directory the engine
            // is told to use.
            val (torrent, _) = seedTorrent(btDir, "three", listOf(100_000, 100_000, 100_000))
            val link = "file://" + torrent.absolutePath
            val ids = (0..2).map { runBlocking { dao.insertEntity(DownloadTaskEntity(link, "part$it.bin", 0L, saveDir.absolutePath, "$it", torrent.absolutePath, "part$it.bin")) } }
            // Each task is started with its own file index i, so the three tasks ask for separate
            // files of the same torrent.
            ids.forEachIndexed { i, id -> engine.startTorrent(link, saveDir.absolutePath, id, i, torrent.absolutePath) }
            fun status(id: Long) = runBlocking { dao.database.getTaskById(id)!!.status }
            // With maxConcurrent at 2, the first two tasks are expected to reach status 1 while
            // the third stays at 0.
            waitFor { status(ids[0]) == 1 && status(ids[1]) == 1 }
            assertEquals(0, status(ids[2]))
        } finally {
            System.clearProperty("xunlei.rate")
        }
    }

    @Test
    fun thePathDialogSavesAPresetAndACustomPathButNotAnEmptyOne() {
        openSettings()
        // With autoAdvance off, each click is followed by five frames run by hand, so the dialog
        // opens and closes in fixed steps.
        ui.compose.mainClock.autoAdvance = false
        fun click(text: String) {
            ui.compose.onNodeWithText(text).performClick()
            runFramesAndLayOut(ui.compose.mainClock, 5)
        }
        fun stored() = stored { ui.settings.downloadPath.first() }
        click("下载路径")
        click("电影目录")
        click("确定")
        // Choosing the preset and confirming stores the preset's path.
        waitFor { stored() == "/storage/emulated/0/Movies/SampleApp" }

        click("下载路径")
        ui.compose.onNode(hasSetTextAction()).performTextReplacement("/storage/emulated/0/Custom")
        runFramesAndLayOut(ui.compose.mainClock, 5)
        click("确定")
        waitFor { stored() == "/storage/emulated/0/Custom" }

        click("下载路径")
        // Confirming an empty path closes the dialog, but the stored path must stay the custom one
        // saved before.
        ui.compose.onNode(hasSetTextAction()).performTextReplacement("")
        runFramesAndLayOut(ui.compose.mainClock, 5)
        click("确定")
        ui.compose.onNodeWithText("设置下载路径").assertDoesNotExist()
        // A write of the store's own, queued behind any the dialog started.
        runBlocking { ui.settings.save(SettingsRepository.WIFI_ONLY, false) }
        // The store's own write above is queued after any write the dialog started, so this read
        // sees the final stored path.
        assertEquals("/storage/emulated/0/Custom", stored())
    }

    @Test
    fun clearingTheCacheEmptiesItAndTheSizeDrops() {
        val thumbs = File(ui.backend.context.cacheDir, "thumbs").apply { mkdirs() }
        thumbs.resolve("a.jpg").writeBytes(ByteArray(3 * 1024))
        openSettings()
        scrollTo("清除缓存")
        waitForText("3.0 KB")
        ui.compose.onNodeWithText("清除缓存").performClick()
        // The first click opens a confirmation, and 清除 confirms it.
        ui.compose.onNodeWithText("清除").performClick()
        // After clearing, the size reads 0 B and the file is gone from disk.
        waitForText("0 B")
        assertFalse(thumbs.resolve("a.jpg").exists())
    }

    @Test
    fun checkingForAnUpdateFindsTheNewerVersionAndShowsTheDialog() {
        // The backend offers versionCode 12 as version 1.2.0.
        ui.backend.put("config.json", """{"update":{"latestVersion":"1.2.0","latestVersionCode":12,"downloadUrl":"update/jiqu-12.apk"}}""")
        // Skipped on the main screen, so only the settings screen's check shows it.
        ui.backend.repo().prefs.edit().putString("skipped_version", "1.2.0").commit()
        openSettings()
        scrollTo("检查更新")
        ui.compose.onNodeWithText("检查更新").performClick()
        waitForText("发现新版本 1.2.0")
        ui.compose.onNodeWithText("有新版本").assertExists()
        // Dismissing with 稍后 must remove the dialog text within 10 s.
        ui.compose.onNodeWithText("稍后").performClick()
        ui.compose.waitUntil(10_000) { ui.compose.onAllNodesWithText("发现新版本 1.2.0").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun greenPaletteAndDarkModeRecolourTheScreens() {
        openSettings()
        ui.compose.onNodeWithText("主题").performClick()
        waitForText("薄荷绿")
        // The colour is taken before the change, in the palette and mode the app starts with.
        val before = selectedRadioColour()
        ui.compose.onNodeWithText("深色").performClick()
        ui.compose.onNodeWithText("薄荷绿").performClick()
        // setting1 must hold the palette id green and setting0 the mode dark before the colours
        // are read.
        waitFor { stored { ui.settings.setting1.first() } == "green" && stored { ui.settings.setting0.first() } == "dark" }
        ui.compose.waitForIdle()
        val green = ThemeColors.getColorById("green")
        // The drawn dot must match the green palette's darkPrimary, converted to an ARGB Int by
        // argb.
        assertEquals(argb(green.darkPrimary), selectedRadioColour())
        assertNotEquals(before, selectedRadioColour())
        // Exactly two selectable nodes are selected after the two clicks.
        assertTrue(ui.compose.onAllNodes(isSelectable() and isSelected()).fetchSemanticsNodes().size == 2)
    }

    /** The centre pixel of the first selected radio button as drawn: its dot, in the theme's primary colour. */
    private fun selectedRadioColour(): Int {
        // The centre of the first selected node in window coordinates lies on the drawn radio dot.
        val node = ui.compose.onAllNodes(isSelectable() and isSelected()).fetchSemanticsNodes().first()
        val centre = node.boundsInWindow.center
        val decor = ui.activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // The decor view is drawn into a bitmap of its own size on the UI thread, and the pixel is
        // read at that centre.
        ui.compose.runOnUiThread { decor.draw(Canvas(bitmap)) }
        return bitmap.getPixel(centre.x.toInt(), centre.y.toInt())
    }

    /**
     * For sRGB colours Compose keeps the ARGB value in the upper 32 bits of the packed value, so
     * shifting right by 32 gives the Int that getPixel returns. For example, upper bits of
     * 0xFF4CAF50 give 0xFF4CAF50.
     */
    private fun argb(packed: Long): Int = androidx.compose.ui.graphics.Color(packed.toULong()).value.shr(32).toInt()
}
