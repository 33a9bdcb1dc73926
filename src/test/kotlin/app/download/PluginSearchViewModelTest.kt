/*
 * Drives PluginSearchViewModel against plugins served by the backend fixture. The cases are a
 * paged search plugin, an id that no config lists, and a tool installed from a URL. search runs in
 * the background and clears pluginsState.isLoading when it finishes. The tests therefore pump the
 * Robolectric main looper in a loop with a deadline rather than awaiting a result.
 */
package app.download

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PluginSearchViewModelTest {
    private val backend = BackendFixture()

    @After
    fun tearDown() = backend.close()

    @Test
    fun searchShowsTheFirstPageAndLoadMoreAppendsTheSecond() {
        val base = backend.server.baseUrl()
        backend.put("config.json", """{"plugins":[{"id":"bt","name":"BT","type":"search","scriptUrl":"plugins/bt.js"}]}""")
        // hasMore is page < 1, and the first search reads cat-0.json, so page 0 reports more and
        // page 1 is the last.
        backend.put("plugins/bt.js", """var plugin = { search: function (keyword, page) {
            var data = JSON.parse(http.get('${base}site/' + encodeURIComponent(keyword) + '-' + page + '.json'));
            return { results: data.items, hasMore: page < 1 }; } };""")
        backend.put("site/cat-0.json", """{"items":[{"title":"cat 0"}]}""")
        backend.put("site/cat-1.json", """{"items":[{"title":"cat 1"}]}""")
        val repo = backend.repo()
        runBlocking { repo.loadConfig(true) }
        repo.markInstalled("bt")
        val vm = PluginSearchViewModel(repo, backend.engine())

        vm.search("cat", "bt")
        val deadline = System.currentTimeMillis() + 20_000
        // Idling the main looper runs posted state updates, and the sleep gives the background
        // search time. At the deadline the loop ends even if loading, and the asserts report what
        // state was reached.
        while (vm.pluginsState.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val first = vm.pluginsState.value
        assertEquals(null, first.error)
        assertEquals(listOf("cat 0"), first.results.map { it.title })
        assertTrue(first.hasMore)

        // Run with the first page's state, it fetches page 1 and appends it, so results become cat
        // 0 then cat 1, page becomes 1 and hasMore becomes false.
        runBlocking { RefreshPageCoroutine(first, vm).run() }
        val second = vm.pluginsState.value
        assertEquals(listOf("cat 0", "cat 1"), second.results.map { it.title })
        assertEquals(1, second.page)
        assertFalse(second.hasMore)
    }

    @Test
    fun searchWithAPluginNotInstalledShowsTheError() {
        val repo = backend.repo()
        // No config is loaded here, so the repository knows no plugin called missing.
        val vm = PluginSearchViewModel(repo, backend.engine())
        vm.search("cat", "missing")
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.pluginsState.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("插件未安装", vm.pluginsState.value.error)
    }

    @Test
    fun pluginInstalledFromAUrlIsKeptAsALocalPlugin() {
        // An empty config, so the only plugin afterwards is the one installed from the URL.
        backend.put("config.json", "{}")
        backend.put("mine/tool.js", "var plugin = { id: 'my_tool', name: 'Mine', type: 'tool', version: '2.0', run: function (i) { return 'x' + i; } };")
        val vm = PluginSearchViewModel(backend.repo(), backend.engine())
        // The path is relative to the backend, and installFromUrl reports success as true.
        assertTrue(runBlocking { vm.installFromUrl("mine/tool.js") })

        // A new process of the app still lists, installs and runs it.
        val next = backend.freshRepo()
        // A fresh repository lists the plugin with the id, type and version taken from its script.
        runBlocking { next.loadConfig(true) }
        val plugin = next.configFlow.value!!.plugins.single()
        assertEquals(listOf("my_tool", "tool", "2.0"), listOf(plugin.id, plugin.type, plugin.version))
        assertTrue("my_tool" in next.installedIdsFlow.value)
        // The script's run returns x joined with its input, so input 1 gives message x1.
        assertEquals("x1", PluginEngine.runTool(backend.engine(), next.readPluginScript("my_tool"), "my_tool", "1").message)
    }
}
