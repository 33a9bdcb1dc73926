package app.download

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app shell from MainActivity: consent, main tabs, deep link, update dialog, double back. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule
    val ui = AppUi()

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
        assertEquals(magnet, ui.navController()!!.currentBackStackEntry!!.arguments!!.getString("magnetUri"))
        assertEquals(null, ui.activity.pendingMagnetUri.value)
    }

    @Test
    fun backTwiceOnTheMainTabsFinishes() {
        ui.start()
        ui.compose.waitUntil(10_000) { ui.route() == "main_tabs" }
        ui.compose.waitForIdle()
        ui.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        ui.compose.waitForIdle()
        assertTrue(!ui.activity.isFinishing)
        ui.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        ui.compose.waitForIdle()
        assertTrue(ui.activity.isFinishing)
    }
}
