/*
 * Sets up a two-file torrent through EngineFixture's engine, with one task row per file, and
 * starts both files. It opens TaskDetailViewModel on the first row and waits until both files are
 * being written, then pauses. It then drives DownloadPageAction twice: first to open the episode
 * picker, then to confirm deleting both episodes. It ends when the save folder is empty.
 */
package app.download

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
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

/** The detail screen's episode picker over a paused two-file torrent download. */
@RunWith(RobolectricTestRunner::class)
class DownloadPageActionTest {
    @get:Rule
    val fixture = EngineFixture()
    private val component get() = fixture.component
    private val engine get() = fixture.engine
    private val btDir get() = fixture.btDir
    private val saveDir get() = fixture.saveDir

    @Before
    fun slowTransfers() {
        // A transfer rate that keeps the 100,000-byte files downloading long enough to be paused
        // mid-way.
        System.setProperty("xunlei.rate", "10000")
    }

    /**
     * Reads the row directly from the database; `!!` fails the test if the row has been deleted.
     */
    private fun status(id: Long) = runBlocking { engine.repository.database.getTaskById(id)!!.status }

    @Test
    fun pickingEveryEpisodeDeletesEveryFileThroughTheEngine() {
        val (torrent, _) = seedTorrent(btDir, "show", listOf(100_000, 100_000))
        val link = "file://" + torrent.absolutePath
        // The rows match what the parse screen adds: one per file, with the file index as a
        // string, the .torrent path and "show" as the group.
        val ids = (0..1).map { i ->
            runBlocking { engine.repository.insertEntity(DownloadTaskEntity(link, "part$i.bin", 100_000L, saveDir.absolutePath, "$i", torrent.absolutePath, "show")) }
        }
        // Each row is started with its own file index, so both files download from the one
        // torrent.
        ids.forEachIndexed { i, id -> engine.startTorrent(link, saveDir.absolutePath, id, i, torrent.absolutePath) }
        val vm = TaskDetailViewModel(SavedStateHandle(mapOf("taskId" to ids[0])), engine.repository, engine,
            component.settingsRepositoryProvider.get(), component.networkStatusProvider.get())
        val screen = vm.viewModelScope.launch { vm.uiState.collect {} }
        val state = { vm.uiState.value as DetailUiState }
        // Both files must already have bytes on disk so that the pause acts on a running download.
        waitFor { state().episodes.size == 2 && state().status == 1 && (0..1).all { File(saveDir, "part$it.bin").length() > 0 } }
        vm.toggleTask()
        // Toggling from the first row's screen pauses both rows of the torrent, not only the shown
        // one.
        waitFor { ids.all { status(it) == 2 } && state().status == 2 }

        // The delete button opens the picker; confirming with both episodes picked closes it and
        // removes every file.
        val detail = mutableStateOf(state())
        val picker = mutableStateOf(false)
        // The stray 99L shows that confirming empties the whole selection, not only the ids it
        // deletes.
        val selection = mutableStateListOf<Any>(99L)
        // This form of the action only opens the picker.
        DownloadPageAction(selection, detail, picker, mutableStateOf(false)).invoke()
        assertEquals(true, picker.value)
        selection.addAll(ids)
        // This form confirms the picked episodes through the view model: it closes the picker and
        // clears the selection.
        DownloadPageAction(selection, vm, picker, detail, 1).invoke()
        assertEquals(false, picker.value)
        assertTrue(selection.isEmpty())
        // Deletion runs asynchronously through the engine, so the test polls until the folder is
        // empty.
        waitFor { saveDir.listFiles()!!.isEmpty() }
        screen.cancel()
    }
}
