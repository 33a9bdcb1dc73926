package app.download

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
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
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppUpdater.startDownload(context, "update/jiqu-2.apk").join(10_000)
        assertEquals("PK fake apk bytes", File(context.cacheDir, "update/update.apk").readText())
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertNotNull(intent)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(AppUpdater.APK_TYPE, intent.type)
        assertEquals("com.quavotec.fileprovider", intent.data!!.authority)
    }
}
