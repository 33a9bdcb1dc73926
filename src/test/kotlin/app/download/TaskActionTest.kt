/*
 * Tests two TaskAction kinds against real collaborators: kind 3 with a banner, on the home view
 * model that a created MainActivity holds, and kind 11 with a task snapshot, on TaskActions over
 * the engine. The banner tests load the served config a second time to show a dismissal lasts. The
 * pause/resume test seeds a torrent, inserts two tasks and polls their database rows. tearDown
 * clears the folder property and cancels the engine's scope before it closes the database and the
 * fixture.
 */
package app.download

import com.quavotec.MainActivity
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

/**
 * The banner's close button (TaskAction kind 3) on the home view model MainActivity runs, and the
 * downloads list's pause/resume button (kind 11) on the engine JiquApp's component builds.
 */
@RunWith(RobolectricTestRunner::class)
class TaskActionTest {
    private val backend = BackendFixture()

    @After
    fun tearDown() {
        System.clearProperty("xunlei.bt.dir")
        // Cancelled before the database closes, so that no engine coroutine is left working on
        // task rows after that.
        backend.component.torrentEngineProvider.get().scope.cancel()
        backend.component.databaseProvider.get().close()
        backend.close()
    }

    /**
     * Only create() is run, which is enough for the activity to hold its home view model.
     */
    private fun homeViewModel() = Robolectric.buildActivity(MainActivity::class.java).create().get().homeViewModel

    @Test
    fun dismissingTheBannerHidesItAndKeepsItHiddenOnTheNextLoad() {
        backend.put("config.json", """{"announcements":[{"id":"news","version":4,"title":"news"}]}""")
        val vm = homeViewModel()
        val repo = vm.configRepository
        runBlocking { repo.loadConfig(true) }
        // The announcement arrives in updateInfoFlow, and it must be non-null for there to be a
        // banner to close.
        val banner = repo.updateInfoFlow.value!!

        TaskAction(vm, 3, banner).invoke()
        assertNull(repo.updateInfoFlow.value)
        runBlocking { repo.loadConfig(true) }
        // Still null after reloading the same version-4 announcement, so the dismissal is
        // remembered and not only cleared from the flow.
        assertNull(repo.updateInfoFlow.value)
    }

    @Test
    fun aBannerThatCannotBeDismissedStays() {
        backend.put("config.json", """{"announcements":[{"id":"rules","version":5,"title":"rules","dismissible":false}]}""")
        val vm = homeViewModel()
        val repo = vm.configRepository
        runBlocking { repo.loadConfig(true) }
        val banner = repo.updateInfoFlow.value!!

        TaskAction(vm, 3, banner).invoke()
        assertEquals("rules", repo.updateInfoFlow.value?.id)
        // No dismissed version is written: the default 0 is read back.
        assertEquals(0, repo.prefs.getInt("dismissed_banner_version", 0))
    }

    @Test
    fun pauseResumeButtonResumesAFailedTaskAndPausesAQueuedOne() {
        val btDir = File(backend.context.cacheDir, "bt").apply { mkdirs() }
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        val (torrent, _) = seedTorrent(btDir, "show", listOf(30_000))
        val saveDir = File(backend.context.filesDir, "downloads").apply { mkdirs() }
        val engine = backend.component.torrentEngineProvider.get()
        val dao = engine.repository
        fun add() = runBlocking {
            dao.insertEntity(DownloadTaskEntity("file://" + torrent.absolutePath, "part0.bin", 0L, saveDir.absolutePath, "0", torrent.absolutePath, "show"))
        }
        fun status(id: Long) = runBlocking { dao.database.getTaskById(id)!!.status }
        val failed = add()
        // The first task is put at status 4, the state the engine's error tests end in; the second
        // keeps its inserted status.
        runBlocking { dao.updateStatus(failed, 4) }
        val queued = add()
        val actions = TaskActions(engine)

        // Kind 11 on an Error snapshot resumes the task; on the Queued snapshot below it pauses.
        TaskAction(TaskSnapshot(failed, DownloadStatus.Error), 11, actions).invoke()
        TaskAction(TaskSnapshot(queued, DownloadStatus.Queued), 11, actions).invoke()
        val end = System.currentTimeMillis() + 30_000
        // Polls every 100 ms for up to 30 000 ms until the resumed task completes.
        while (status(failed) != 3 && System.currentTimeMillis() < end) Thread.sleep(100)
        assertEquals(3, status(failed))
        assertEquals(30_000L, File(saveDir, "part0.bin").length())
        // The queued task ends at status 2, the status the engine tests reach after a pause.
        assertEquals(2, status(queued))
    }
}
