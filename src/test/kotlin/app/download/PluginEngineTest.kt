/*
 * Tests the plugin catalogue repository and the script engine against a local HTTP backend; each
 * test fills it with files through put and closes it afterwards. The catalogue test loads
 * config.json and the script it points to, marks the plugin installed, then loads again from a
 * fresh repository to see the newer script picked up. The other tests pass a JavaScript source
 * straight to PluginEngine's search, parse or tool calls. These run the script's global plugin
 * object and return an outcome holding either a response or an error text, which covers paging,
 * the http.get host check, a thrown script error and a script that never returns.
 */
package app.download

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PluginEngineTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own backend, and
     * tearDown closes it.
     */
    private val backend = BackendFixture()

    @After
    fun tearDown() = backend.close()

    /**
     * Only id and version vary, so sources built for two versions differ and can be compared whole
     * with what the repository stored.
     */
    private fun plugin(id: String, version: String) =
        "var plugin = { id: '$id', name: 'Demo', type: 'search', version: '$version'," +
            " search: function (k, p) { return { results: [], hasMore: false }; } };"

    @Test
    fun catalogueInstallsPluginThenUpdatesItWhenTheBackendVersionRises() = runBlocking {
        // The config entry carries no version field, yet configFlow below is expected to report
        // 1.0.0, the version written inside the script.
        backend.put("config.json", """{"plugins":[{"id":"demo","name":"Demo","scriptUrl":"plugins/demo.js"}],
            "update":{"latestVersionCode":3}}""")
        backend.put("plugins/demo.js", plugin("demo", "1.0.0"))
        val repo = backend.repo()
        val config = repo.loadConfig(true)
        // latestVersionCode 3 from the update block comes back unchanged in the parsed config.
        assertEquals(3, config!!.update!!.latestVersionCode)
        assertEquals(plugin("demo", "1.0.0"), repo.readPluginScript("demo"))
        assertEquals("1.0.0", repo.configFlow.value!!.plugins.single().version)
        // Marked installed before the second load, because the version check on a new repository
        // covers installed plugins.
        repo.markInstalled("demo")

        // The served script now says 1.1.0, while the first repository holds the 1.0.0 source.
        backend.put("plugins/demo.js", plugin("demo", "1.1.0"))
        // A new process checks installed plugins' versions once.
        val next = backend.freshRepo()
        // A second repository over the same context reloads the config; readPluginScript then
        // returns the 1.1.0 source.
        next.loadConfig(true)
        assertEquals(plugin("demo", "1.1.0"), next.readPluginScript("demo"))
        assertEquals(listOf("Demo"), next.failedNamesFlow.value)
        // The script is kept on disk under filesDir/plugins, named by the plugin id.
        assertTrue(File(backend.context.filesDir, "plugins/demo.js").isFile)
    }

    @Test
    fun searchPluginReturnsResultsForAKeywordAndASecondPage() {
        // The script appends site/ to base with no separator, so the test relies on baseUrl ending
        // in a slash.
        val base = backend.server.baseUrl()
        backend.put("site/cat-1.json", """{"items":[{"title":"cat one","magnet":"magnet:?xt=urn:btih:1"}]}""")
        backend.put("site/cat-2.json", """{"items":[{"title":"cat two","magnet":"magnet:?xt=urn:btih:2"}]}""")
        // The URL is built from keyword and page, so keyword cat on page 1 reads site/cat-1.json.
        // hasMore is page < 2, so it is true on page 1 and false on page 2.
        val script = """var plugin = { search: function (keyword, page) {
            var data = JSON.parse(http.get('${base}site/' + encodeURIComponent(keyword) + '-' + page + '.json'));
            return { results: data.items, hasMore: page < 2 }; } };"""
        val engine = backend.engine()
        val first = PluginEngine.searchWithTimeout(engine, script, "demo", "cat", 1)
        // A null error marks a successful run; the response then holds the items parsed from the
        // file.
        assertEquals(null, first.error)
        assertEquals("cat one", first.response.results.single().title)
        assertTrue(first.response.hasMore)
        val second = PluginEngine.searchWithTimeout(engine, script, "demo", "cat", 2)
        assertEquals("magnet:?xt=urn:btih:2", second.response.results.single().magnet)
        assertEquals(false, second.response.hasMore)
    }

    @Test
    fun parsePluginTurnsALinkIntoAMediaUrl() {
        // The id is the link's last path segment: for a link ending in /watch/42 it is 42, giving
        // a .m3u8 URL built from 42 and a referer equal to the link itself.
        val script = """var plugin = { parse: function (link) {
            var id = link.split('/').pop();
            return { results: [{ title: 'video ' + id, url: 'https://cdn.example/' + id + '.m3u8', referer: link }] }; } };"""
        val out = PluginEngine.parseWithTimeout(backend.engine(), script, "p", "https://video.example/watch/42")
        assertEquals(null, out.error)
        assertEquals("https://cdn.example/42.m3u8", out.response.results.single().url)
        assertEquals("https://video.example/watch/42", out.response.results.single().referer)
    }

    @Test
    fun toolPluginRunReturnsItsOutput() {
        // For input abc the message becomes len 3, and the data object is expected back serialised
        // as a JSON string.
        val script = "var plugin = { run: function (input) { return { message: 'len ' + input.length, data: { upper: input.toUpperCase() } }; } };"
        val out = PluginEngine.runTool(backend.engine(), script, "t", "abc")
        assertTrue(out.ok)
        assertEquals("len 3", out.message)
        assertEquals("""{"upper":"ABC"}""", out.data)
    }

    @Test
    fun httpGetReachesAnAllowedHostAndIsRefusedForAnother() {
        backend.put("hello.txt", "hello")
        // The tool's message is whatever http.get returns; a refused fetch is expected to yield
        // the empty string.
        val script = "var plugin = { run: function (url) { return http.get(url); } };"
        val engine = backend.engine()
        val port = backend.server.port()
        // The backend's own address and port are reachable from a plugin.
        assertEquals("hello", PluginEngine.runTool(engine, script, "t", "http://127.0.0.1:$port/hello.txt").message)
        // The same server under a local name the plugins may not reach.
        assertEquals("", PluginEngine.runTool(engine, script, "t", "http://localhost:$port/hello.txt").message)
    }

    @Test
    fun scriptThatThrowsGivesTheEngineErrorOutcome() {
        val script = "var plugin = { search: function () { throw new TypeError('boom'); } };"
        val out = PluginEngine.searchWithTimeout(backend.engine(), script, "bad", "x", 1)
        // The error text is a fixed prefix followed by the JavaScript error's type and message,
        // and the results stay empty.
        assertTrue(out.error, out.error!!.startsWith("插件运行出错：TypeError: boom"))
        assertTrue(out.response.results.isEmpty())
    }

    @Test
    fun scriptPastItsTimeoutGivesTheTimeoutOutcomeAndStops() {
        // The loop never returns, so only the timeout in parseWithTimeout ends the call, and it
        // yields the timeout error text.
        val script = "var plugin = { parse: function () { while (true) {} } };"
        val out = PluginEngine.parseWithTimeout(backend.engine(), script, "slow", "https://x.example/")
        assertEquals("插件执行超时", out.error)
        // The interrupted worker stops instead of spinning on.
        Thread.sleep(1000)
        // After one second the test counts threads whose stacks still hold a frame from Rhino's
        // interpreter; none may remain.
        val running = Thread.getAllStackTraces().values.count { st -> st.any { it.className.startsWith("org.mozilla.javascript.Interpreter") } }
        assertEquals(0, running)
    }
}
