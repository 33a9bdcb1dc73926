/*
 * Tests the task detail view model over two tasks from one three-file torrent, started on the
 * engine from EngineFixture. A rate system property keeps the downloads unfinished while the
 * per-file switch and the toggle are exercised. It is cleared so that the last resume runs to
 * completion. A launched collector keeps uiState subscribed, and each check polls the database
 * status together with the view model's state.
 */
package app.download

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.quavotec.JiquApp
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The task detail screen's view model over a two-file torrent download, as JiquApp's component feeds it. */
@RunWith(RobolectricTestRunner::class)
class TaskDetailViewModelTest {
    @get:Rule
    val fixture = EngineFixture()
    private val component get() = fixture.component
    private val engine get() = fixture.engine
    private val btDir get() = fixture.btDir
    private val saveDir get() = fixture.saveDir

    private fun status(id: Long) = runBlocking { engine.repository.database.getTaskById(id)!!.status }

    @Test
    fun detailShowsTheTorrentsFilesAndPausesAndResumesThemThroughTheEngine() {
        // Set while the files must stay unfinished, and cleared before they are awaited to finish.
        System.setProperty("xunlei.rate", "10000")
        // Files of 100 000, 100 000 and 10 bytes; only the first two become tasks, at indexes 0
        // and 1.
        val (torrent, _) = seedTorrent(btDir, "show", listOf(100_000, 100_000, 10))
        val link = "file://" + torrent.absolutePath
        val ids = (0..1).map { i ->
            runBlocking { engine.repository.insertEntity(DownloadTaskEntity(link, "part$i.bin", 100_000L, saveDir.absolutePath, "$i", torrent.absolutePath, "show")) }
        }
        ids.forEachIndexed { i, id -> engine.startTorrent(link, saveDir.absolutePath, id, i, torrent.absolutePath) }

        // taskId names the first task, yet the state lists both tasks of the torrent as episodes.
        val vm = TaskDetailViewModel(SavedStateHandle(mapOf("taskId" to ids[0])), engine.repository, engine,
            component.settingsRepositoryProvider.get(), component.networkStatusProvider.get())
        // Collects uiState for the whole test so the state keeps updating; cancelled at the end.
        val screen = vm.viewModelScope.launch { vm.uiState.collect {} }
        val state = { vm.uiState.value as DetailUiState }
        // The expected path must have moved past its placeholder text.
        waitFor { state().episodes.size == 2 && state().status == 1 && state().expectedFilePath != "解析中..." }
        assertEquals("show", state().fileName)
        assertEquals(listOf("part0.bin", "part1.bin"), state().files.map { (it as FileItem).name })
        assertEquals(saveDir.absolutePath + "/part0.bin", state().expectedFilePath)

        // The per-file switch pauses the second file only; the task still counts as downloading.
        UpdateDownloadAction(true, vm, state().episodes[1] as TaskEntry).invoke()
        waitFor { status(ids[1]) == 2 && (state().episodes[1] as TaskEntry).status == 2 }
        assertEquals(1, status(ids[0]))
        // The task as a whole stays at status 1 while any of its files still downloads.
        assertEquals(1, state().status)

        // Downloading: the toggle pauses every file.
        vm.toggleTask()
        waitFor { status(ids[0]) == 2 && state().status == 2 }

        // Paused: the toggle starts every file again, and they finish.
        System.clearProperty("xunlei.rate")
        vm.toggleTask()
        waitFor { state().status == 3 }
        assertTrue(ids.all { status(it) == 3 })
        // Progress is exactly 1f once both files are complete.
        assertEquals(1f, state().progress)
        screen.cancel()
    }
}
