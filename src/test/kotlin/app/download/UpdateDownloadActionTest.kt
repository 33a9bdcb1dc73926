/*
 * Checks that the backup update button (false), given a blank backup URL, shows only the
 * empty-link toast and starts no activity.
 */
package app.download

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quavotec.data.remote.UpdateInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateDownloadActionTest {
    @Test
    fun blankBackupUrlShowsTheEmptyLinkToastAndStartsNothing() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The main URL is set, but the backup button reads only the backup URL.
        val info = UpdateInfo(downloadUrl = "update/jiqu-2.apk", backupDownloadUrl = " ")
        UpdateDownloadAction(app, false, info).invoke()
        assertEquals("下载链接为空", ShadowToast.getTextOfLatestToast())
        // No activity intent was started at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
