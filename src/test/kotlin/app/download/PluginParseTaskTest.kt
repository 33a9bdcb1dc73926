/*
 * Builds a DownloadViewModel by hand from the fixture's component. Its SavedStateHandle carries a
 * web page link under magnetUri. A parse plugin is loaded from the backend's config and script and
 * marked installed before the view model exists.
 */
package app.download

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The parse screen hands a web page link to an installed parse plugin and records it in the parse history. */
@RunWith(RobolectricTestRunner::class)
class PluginParseTaskTest {
    private val backend = BackendFixture()

    @After
    fun tearDown() = backend.close()

    @Test
    fun pageLinkIsParsedByThePluginAndRecordedInTheHistory() {
        // The urlPattern reaches the JSON as video\\.example, which is the regex video\.example
        // and matches the link's host.
        backend.put("config.json", """{"plugins":[{"id":"p","name":"Parser","type":"parse","urlPattern":"video\\.example","scriptUrl":"plugins/p.js"}]}""")
        backend.put("plugins/p.js", """var plugin = { id: 'p', name: 'Parser', type: 'parse', version: '1.0.0', parse: function (link) {
            return { results: [{ title: 'Episode 1', url: 'https://cdn.example/ep1.m3u8' }] }; } };""")
        val repo = backend.repo()
        runBlocking { repo.loadConfig(true) }
        repo.markInstalled("p")
        val c = backend.component
        val link = "https://video.example/watch/1"
        val vm = DownloadViewModel(SavedStateHandle(mapOf("magnetUri" to link)), c.downloadTaskDaoProvider.get(),
            c.torrentEngineProvider.get(), c.settingsRepositoryProvider.get(), c.pluginEngineProvider.get(), repo)

        // The view model resolves the link in the background, so the test polls until a result
        // appears.
        waitFor { vm.uiState.value.pluginResults.isNotEmpty() }
        assertEquals("https://cdn.example/ep1.m3u8", vm.uiState.value.pluginResults.single().url)
        val history = runBlocking { c.settingsRepositoryProvider.get().parseHistory.first() }
        // The newest history entry pairs the link with the result's title and the plugin's name.
        assertEquals(MagnetHistoryEntry(link, "Episode 1", "Parser"), history.first())
    }
}
