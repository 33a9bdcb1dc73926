/*
 * Checks CompletedDownloadsViewModel over the DAO and settings of the app's component. Three rows
 * are inserted: one is marked finished, one is marked running with 50 bytes, and one is left as
 * inserted. While a collector holds downloadsState, the test reads its SharingConfig counts, total
 * and folder. It then finishes the third row and expects the summary to follow.
 */
package app.download

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.quavotec.JiquApp
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The completed-downloads summary over the task table, as JiquApp's component feeds it. */
@RunWith(RobolectricTestRunner::class)
class CompletedDownloadsViewModelTest {
    private val component = ApplicationProvider.getApplicationContext<JiquApp>().generatedComponent() as SingletonComponentImpl

    @After
    fun tearDown() = component.databaseProvider.get().close()

    @Test
    fun countsOnlyFinishedTasksAndPicksUpOneThatFinishesLater() {
        val dao = component.downloadTaskDaoProvider.get()
        // insertEntity returns the new row's id, and the ids are destructured in insertion order.
        // Row "c" is never updated before the check, so it counts as queued.
        val (done, running, queued) = listOf("a", "b", "c").map { name ->
            runBlocking { dao.insertEntity(DownloadTaskEntity("magnet:?xt=$name", name, 100L, "/dl", "0", "", name)) }
        }
        runBlocking {
            dao.updateProgress(done, 1f, 100L, 0L)
            dao.updateStatus(done, 3)
            dao.updateProgress(running, 0.5f, 50L, 10L)
            dao.updateStatus(running, 1)
        }
        val settings = component.settingsRepositoryProvider.get()
        runBlocking { settings.saveDownloadPath("/sdcard/done") }
        val vm = CompletedDownloadsViewModel(dao, settings)
        // A collector runs on the view model's own scope, as a screen would, and is cancelled at
        // the end.
        val screen = vm.viewModelScope.launch { vm.downloadsState.collect {} }
        val state = { vm.downloadsState.value as SharingConfig }
        waitFor { state().taskCount == 3 }
        assertEquals(listOf(1, 1, 1), listOf(state().completedCount, state().downloadingCount, state().queuedCount))
        // 150 is the 100 bytes of the finished row plus the 50 bytes of the running one; the
        // queued row adds nothing.
        assertEquals(150L, state().totalDownloaded)
        assertEquals("/sdcard/done", state().downloadDirectory)

        // The queued task finishes: the completed rows' query reruns.
        runBlocking { dao.updateStatus(queued, 3) }
        // Completed goes from 1 to 2 because the done row and the formerly queued row both have
        // status 3.
        waitFor { state().completedCount == 2 }
        assertEquals(0, state().queuedCount)
        screen.cancel()
    }
}
