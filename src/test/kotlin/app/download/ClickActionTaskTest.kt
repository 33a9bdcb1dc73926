/*
 * Drives ClickActionTask against a real MainActivity whose app reads its base URL from a fresh
 * BackendFixture. One test skips an offered update and checks that a second check offers nothing.
 * The other pastes two magnets of seeded single-file torrents and follows the batch through the
 * home view model's event channel and the task table. The teardown clears the folder property,
 * stops the torrent engine's scope and closes the database, and only then closes the backend.
 */
package app.download

import androidx.compose.runtime.mutableStateOf
import com.quavotec.MainActivity
import com.quavotec.data.remote.UpdateInfo
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.MessageDigest

/** Clicks of ClickActionTask on MainActivity and its home view model, as the host creates them. */
@RunWith(RobolectricTestRunner::class)
class ClickActionTaskTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, data folder and
     * stored base URL, written before any activity is created.
     */
    private val backend = BackendFixture()

    @After
    fun tearDown() {
        // The folder property is process-wide, so it is cleared here or the next test in the
        // sandbox would still see this test's folder.
        System.clearProperty("xunlei.bt.dir")
        backend.component.torrentEngineProvider.get().scope.cancel()
        backend.component.databaseProvider.get().close()
        backend.close()
    }

    /** A single-file torrent in the SDK stand-in's BitTorrent folder; returns its magnet. */
    private fun seedMagnet(btDir: File, name: String, size: Int): String {
        File(btDir, name).writeBytes(ByteArray(size) { it.toByte() })
        // A bencoded single-file info dictionary with its keys in sorted order. For "one.mp4" of
        // 10,000 bytes it reads d6:lengthi10000e4:name7:one.mp4 and ends with an empty pieces
        // string.
        val info = "d6:lengthi${size}e4:name${name.length}:${name}12:piece lengthi16384e6:pieces0:e"
        // The infohash is the SHA-1 of exactly these bytes, as 40 lowercase hex digits; %02x
        // prints a negative byte such as -1 as ff.
        val hash = MessageDigest.getInstance("SHA-1").digest(info.toByteArray()).joinToString("") { "%02x".format(it) }
        // The .torrent sits beside the content and is named by the same hash that the returned
        // magnet carries in its xt parameter.
        File(btDir, "$hash.torrent").writeText("d4:info${info}e")
        return "magnet:?xt=urn:btih:$hash&dn=$name"
    }

    @Test
    fun skippingAnUpdateInItsDialogStopsTheCheckOfferingItAgain() {
        // The backend offers version code 12, and the check below runs as installed code 11, so an
        // update is offered.
        backend.put("config.json", """{"update":{"latestVersion":"1.2.0","latestVersionCode":12}}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val dialog = mutableStateOf<UpdateInfo?>(null)
        // Each call runs the check to the end and leaves any offer in dialog; `!!` on the next
        // line fails the test if none came.
        val check = { runBlocking { CheckUpdateTask(activity, 11, "1.1.0", mutableStateOf<Boolean?>(true), dialog, null).invoke(this) } }
        check()
        val offered = dialog.value!!

        ClickActionTask(activity, offered, dialog, 9).invoke()
        assertNull(dialog.value)
        // The click has already emptied the dialog; running the same check again must not refill
        // it.
        check()
        assertNull(dialog.value)
    }

    @Test
    fun twoPastedMagnetsStartABatchThatDownloadsBoth() {
        val btDir = File(backend.context.cacheDir, "bt").apply { mkdirs() }
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        val saveDir = File(backend.context.filesDir, "downloads").apply { mkdirs() }
        runBlocking { backend.component.settingsRepositoryProvider.get().saveDownloadPath(saveDir.absolutePath) }
        val first = seedMagnet(btDir, "one.mp4", 10_000)
        val second = seedMagnet(btDir, "two.mp4", 20_000)
        val vm = Robolectric.buildActivity(MainActivity::class.java).create().get().homeViewModel
        val dao = backend.component.torrentEngineProvider.get().repository

        // The two links are split by a newline and followed by a trailing space, and both must
        // still be read as magnets.
        val pasted = mutableStateOf("$first\n$second ")
        // The single-add callback throws, so the test passes only if the click takes the batch
        // path.
        ClickActionTask(vm, { _: String -> throw AssertionError("not a single add") }, pasted, 6).invoke()
        assertEquals("", pasted.value)
        var event: TasksAddedEvent? = null
        // tryReceive does not suspend and gives null on an empty channel; any other event type
        // that is received is dropped.
        waitFor { event = vm.eventChannel.tryReceive().getOrNull() as? TasksAddedEvent; event != null }
        assertEquals(2, event!!.added)
        assertEquals(0, event!!.skipped)

        // single() fails if a magnet produced no row or more than one.
        fun task(link: String) = runBlocking { dao.findTasksByMagnet(link).single() }
        waitFor { task(first).status == 3 && task(second).status == 3 }
        assertEquals("two.mp4", task(second).name)
        // A single-file torrent's file lands directly in the save folder under its torrent name,
        // with the seeded size.
        assertEquals(20_000L, File(saveDir, "two.mp4").length())
        assertEquals(10_000L, File(saveDir, "one.mp4").length())
    }
}
