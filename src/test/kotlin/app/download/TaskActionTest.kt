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

/** The banner's close button (TaskAction kind 3) on the home view model MainActivity runs. */
@RunWith(RobolectricTestRunner::class)
class TaskActionTest {
    private val backend = BackendFixture()

    @After
    fun tearDown() {
        backend.component.torrentEngineProvider.get().scope.cancel()
        backend.component.databaseProvider.get().close()
        backend.close()
    }

    private fun homeViewModel() = Robolectric.buildActivity(MainActivity::class.java).create().get().homeViewModel

    @Test
    fun dismissingTheBannerHidesItAndKeepsItHiddenOnTheNextLoad() {
        backend.put("config.json", """{"announcements":[{"id":"news","version":4,"title":"news"}]}""")
        val vm = homeViewModel()
        val repo = vm.configRepository
        runBlocking { repo.loadConfig(true) }
        val banner = repo.updateInfoFlow.value!!

        TaskAction(vm, 3, banner).invoke()
        assertNull(repo.updateInfoFlow.value)
        runBlocking { repo.loadConfig(true) }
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
        assertEquals(0, repo.prefs.getInt("dismissed_banner_version", 0))
    }
}
