/*
 * Exercises the remote-config features against a BackendFixture under Robolectric. The tests cover
 * which announcement banner is current and whether it was dismissed, the update APK download and
 * its hand-off as an installer intent, and the update check against the running version and a
 * skipped one. The fixture serves files by path and is closed after each test.
 */
package app.download

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.compose.runtime.mutableStateOf
import com.quavotec.data.remote.UpdateInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.util.ReflectionHelpers
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnnouncementAndUpdateTest {
    private val backend = BackendFixture()

    @After
    fun tearDown() = backend.close()

    @Test
    fun bannerShowsOnlyWithinItsWindowAndUntilDismissed() {
        // Of the three, only "now" has a window around the present: "old" ended in 2000 and "soon"
        // starts in 2999.
        backend.put("config.json", """{"announcements":[
            {"id":"old","version":1,"title":"ended","endTime":"2000-01-01 00:00:00"},
            {"id":"soon","version":2,"title":"not yet","startTime":"2999-01-01"},
            {"id":"now","version":3,"title":"current","startTime":"2020-01-01 00:00:00","endTime":"2999-01-01 00:00:00"}]}""")
        val repo = backend.repo()
        runBlocking { repo.loadConfig(true) }
        assertEquals("now", repo.updateInfoFlow.value?.id)

        // Dismissing stores the banner's version; the next load no longer shows it.
        repo.prefs.edit().putInt("dismissed_banner_version", 3).commit()
        runBlocking { repo.loadConfig(true) }
        assertEquals(null, repo.updateInfoFlow.value)
    }

    @Test
    fun updateFileIsDownloadedAndHandedToThePackageInstaller() {
        backend.put("update/jiqu-2.apk", "PK fake apk bytes")
        // FileProvider keeps each authority's roots in a static cache; a test before this one in the
        // same JVM may have filled it with its own (now gone) app folders.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache").clear()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // join(10_000) waits up to ten seconds for the download before the cached file is read.
        AppUpdater.startDownload(context, "update/jiqu-2.apk").join(10_000)
        assertEquals("PK fake apk bytes", File(context.cacheDir, "update/update.apk").readText())
        // The installer opens as an activity, so Robolectric's shadow records it as the next
        // started one.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertNotNull(intent)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(AppUpdater.APK_TYPE, intent.type)
        // The APK is shared through the app's FileProvider authority, not as a plain file path.
        assertEquals("com.quavotec.fileprovider", intent.data!!.authority)
    }

    @Test
    fun updateCheckOffersANewerVersionButNotASkippedOne() {
        backend.put("config.json", """{"update":{"latestVersion":"1.2.0","latestVersionCode":12,"downloadUrl":"update/jiqu-12.apk"}}""")
        val requested = mutableStateOf<Boolean?>(true)
        val offered = mutableStateOf<UpdateInfo?>(null)
        // Running code 11 against the config's latestVersionCode 12 offers the update; the next
        // run, at code 12, leaves offered at null.
        runBlocking { CheckUpdateTask(backend.context, 11, "1.1.0", requested, offered, null).invoke(this) }
        assertEquals(12, offered.value?.latestVersionCode)

        // Up to date: nothing is offered.
        runBlocking { CheckUpdateTask(backend.context, 12, "1.2.0", requested, offered, null).invoke(this) }
        assertEquals(null, offered.value)

        // The dialog's skip button stores the version; it is then not offered again.
        backend.repo().prefs.edit().putString("skipped_version", "1.2.0").commit()
        // The running version matches the first check, so only the stored skipped version 1.2.0
        // keeps the update from being offered.
        runBlocking { CheckUpdateTask(backend.context, 11, "1.1.0", requested, offered, null).invoke(this) }
        assertEquals(null, offered.value)
    }
}
