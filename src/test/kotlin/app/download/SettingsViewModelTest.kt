/*
 * Tests the settings view model against the real settings store and download repository from the
 * backend fixture's component. Each test writes stored values or a remote config first, then
 * builds the view model and polls or calls into its state. tearDown puts the two engine settings
 * back, because the store keeps its values from one test to the next.
 */
package app.download

import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The settings screen's view model as JiquApp's component feeds it. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val backend = BackendFixture()
    /**
     * Passed straight into every view model that viewModel() builds, so the values saved here are
     * the ones it reads.
     */
    private val settings: SettingsRepository = backend.component.settingsRepositoryProvider.get()

    @After
    fun tearDown() {
        // The store outlives the test (the sandbox's): the engine settings go back to their defaults.
        runBlocking {
            settings.save(SettingsRepository.WIFI_ONLY, false)
            settings.save(SettingsRepository.MAX_CONCURRENT, 3)
        }
        backend.close()
    }

    private fun viewModel() = SettingsViewModel(backend.context, settings, backend.repo())

    @Test
    fun uiStateShowsStoredSettingsAndTheCacheSizeAfterClearing() {
        // A cache file of 3 * 1024 = 3072 bytes, which the formatted cache size must show with a
        // KB suffix.
        File(backend.context.cacheDir, "thumbs").apply { mkdirs() }.resolve("a.jpg").writeBytes(ByteArray(3 * 1024))
        runBlocking {
            settings.save(SettingsRepository.WIFI_ONLY, true)
            settings.save(SettingsRepository.MAX_CONCURRENT, 5)
        }
        val vm = viewModel()
        runBlocking { vm.saveDownloadDir("/sdcard/Movies") }
        // Waits until all three loaded values are present together before the state is read once.
        waitFor(20) { vm.uiState.value.visible && vm.uiState.value.cacheSize != "0 B" && vm.uiState.value.downloadPath == "/sdcard/Movies" }
        val state = vm.uiState.value
        assertTrue(state.wifiOnlyDownload)
        assertEquals(5, state.maxConcurrentDownloads)
        assertEquals("/sdcard/Movies", state.downloadPath)
        assertTrue(state.cacheSize, state.cacheSize.endsWith("KB"))

        // Runs the clearing coroutine to its end; after that the size reads "0 B" and the
        // thumbnail file is gone.
        runBlocking { SettingsSyncCoroutine(vm).run() }
        waitFor(20) { vm.uiState.value.cacheSize == "0 B" }
        assertFalse(File(backend.context.cacheDir, "thumbs/a.jpg").exists())
    }

    @Test
    fun updateCheckFindsANewerVersionWithoutTouchingTheClearingFlag() {
        backend.put("config.json", """{"update":{"latestVersion":"1.2.0","latestVersionCode":12,"downloadUrl":"update/jiqu-12.apk"}}""")
        val vm = viewModel()
        // Installed version code 11 against the config's 12 makes the update newer, and the
        // clearing flag must stay false.
        runBlocking { vm.checkForUpdate(11, "1.1.0") }
        assertTrue(vm.hasUpdate.value)
        assertFalse(vm.isClearing.value)
    }
}
