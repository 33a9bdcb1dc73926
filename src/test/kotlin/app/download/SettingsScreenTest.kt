package app.download

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings (profile), about and theme screens from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val ui = AppUi()

    private fun openSettings() {
        ui.start()
        ui.compose.waitUntil(10_000) { ui.route() == "main_tabs" }
        ui.compose.runOnUiThread { ui.navController()!!.navigate("profile") }
        ui.compose.waitUntil(10_000) { ui.compose.onAllNodesWithText("下载设置").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun scrollTo(text: String) {
        ui.compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
    }

    @Test
    fun showsTheStoredSettings() {
        runBlocking {
            ui.settings.save(SettingsRepository.WIFI_ONLY, true)
            ui.settings.save(SettingsRepository.MAX_CONCURRENT, 4)
            ui.settings.saveDownloadPath("/storage/emulated/0/Movies/SampleApp")
        }
        openSettings()
        ui.compose.onNodeWithText("/storage/emulated/0/Movies/SampleApp").assertExists()
        ui.compose.onNodeWithText("4").assertExists()
        scrollTo("清除缓存")
        ui.compose.onNodeWithText("0 B").assertExists()
        assertEquals(true, runBlocking { ui.settings.setting3.first() })
    }
}
