/*
 * Drives MainActivity's shell through the AppUi rule on a fixed phone-sized screen, finding
 * Compose nodes by their visible texts and reading the navigation route. Each test starts the
 * activity itself: with or without stored consent, or with a view intent. It then waits on the
 * route, on nodes appearing or vanishing, or on stored preferences. The first test also inserts a
 * torrent task before the start, so that the task reaching status 3 shows agreeing got the engine
 * running.
 */
package app.download

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.quavotec.data.remote.UpdateInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app shell from MainActivity: consent, main tabs, deep link, update dialog, double back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShellTest {
    @get:Rule
    val ui = AppUi()

    @Test
    fun freshStartShowsTheConsentSheetAndAgreeingStartsTheApp() {
        val btDir = File(ui.backend.context.cacheDir, "bt").apply { mkdirs() }
        // The seeded torrent goes into this folder, and the property points at it before the app
        // starts.
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        val saveDir = File(ui.backend.context.filesDir, "downloads").apply { mkdirs() }
        val dao = ui.backend.component.torrentEngineProvider.get().repository
        // One torrent with two files of 1000 and 10 bytes; the task below takes file index "0",
        // part0.bin.
        val (torrent, _) = seedTorrent(btDir, "left", listOf(1000, 10))
        val id = runBlocking { dao.insertEntity(DownloadTaskEntity("file://" + torrent.absolutePath, "part0.bin", 0L, saveDir.absolutePath, "0", torrent.absolutePath, "part0.bin")) }
        fun status() = runBlocking { dao.database.getTaskById(id)!!.status }

        // consent = false leaves consent unstored, so the start stops on the consent sheet at the
        // splash route.
        ui.start(consent = false)
        ui.compose.onNodeWithText("服务协议与隐私说明").assertExists()
        assertEquals("splash", ui.route())
        // A document link opens the viewer; "我已阅读" closes it.
        ui.compose.onNodeWithText("隐私协议").performClick()
        ui.compose.onNodeWithText("我已阅读").performClick()
        ui.compose.onNodeWithText("服务协议与隐私说明").assertExists()

        ui.compose.onNodeWithText("同意并继续").performClick()
        ui.compose.waitUntil(10_000) { ui.route() == "main_tabs" }
        // setting5 reads true after agreeing, and false after disagreeing in the next test.
        assertEquals(true, runBlocking { ui.settings.setting5.first() })
        // The task inserted before the start only completes once the app runs past consent.
        waitFor { status() == 3 }
        // The splash is off the back stack: back from the main tabs leaves nothing behind it.
        assertEquals(null, ui.navController()!!.previousBackStackEntry)
    }

    @Test
    fun disagreeingFinishesTheActivity() {
        ui.start(consent = false)
        ui.compose.onNodeWithText("不同意并退出").performClick()
        ui.compose.waitForIdle()
        assertTrue(ui.activity.isFinishing)
        assertEquals(false, runBlocking { ui.settings.setting5.first() })
    }

    @Test
    fun updateDialogShowsForANewerVersionAndSkipStopsIt() {
        // The changelog must show in the dialog beneath the version title.
        ui.backend.put("config.json", """{"update":{"latestVersion":"1.2.0","latestVersionCode":12,"downloadUrl":"update/jiqu-12.apk","changelog":"修复若干问题"}}""")
        ui.start()
        ui.compose.waitUntil(10_000) { ui.compose.onAllNodesWithText("发现新版本 1.2.0").fetchSemanticsNodes().isNotEmpty() }
        ui.compose.onNodeWithText("修复若干问题").assertExists()
        ui.compose.onNodeWithText("跳过此版本").performClick()
        ui.compose.waitUntil(10_000) { ui.compose.onAllNodesWithText("发现新版本 1.2.0").fetchSemanticsNodes().isEmpty() }
        // Skipping stores the offered version name under skipped_version in the repository's
        // preferences.
        assertEquals("1.2.0", ui.backend.repo().prefs.getString("skipped_version", null))
        // The next check (another start) no longer offers it.
        val offered = mutableStateOf<UpdateInfo?>(null)
        // Runs the check directly with version code 0 and name "1.0.0", so 12 is still newer;
        // offered stays null only because 1.2.0 is stored as skipped.
        runBlocking { CheckUpdateTask(ui.activity, 0, "1.0.0", mutableStateOf<Boolean?>(true), offered, null).invoke(this) }
        assertEquals(null, offered.value)
    }

    @Test
    fun startWithConsentStoredGoesToTheMainTabs() {
        ui.start()
        ui.compose.waitUntil(10_000) { ui.route() == "main_tabs" }
        ui.compose.onNodeWithText("首页").assertExists()
        ui.compose.onNodeWithText("发现").assertExists()
        ui.compose.onNodeWithText("下载").assertExists()
    }

    @Test
    fun magnetViewIntentEndsOnTheParseRoute() {
        val magnet = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=film"
        ui.start(Intent(Intent.ACTION_VIEW, Uri.parse(magnet)))
        ui.compose.waitUntil(10_000) { ui.route()?.startsWith("parse") == true }
        // The parse route's argument must be the exact magnet URI.
        assertEquals(magnet, ui.navController()!!.currentBackStackEntry!!.arguments!!.getString("magnetUri"))
        // The pending magnet is set back to null once it has been routed.
        assertEquals(null, ui.activity.pendingMagnetUri.value)
    }

    @Test
    fun backTwiceOnTheMainTabsFinishes() {
        ui.start()
        ui.compose.waitUntil(10_000) { ui.route() == "main_tabs" }
        ui.compose.waitForIdle()
        ui.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        ui.compose.waitForIdle()
        // The first back leaves the activity running; only the second back finishes it.
        assertTrue(!ui.activity.isFinishing)
        ui.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        ui.compose.waitForIdle()
        assertTrue(ui.activity.isFinishing)
    }
}
