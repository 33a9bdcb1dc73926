/*
 * Writes a download path and the WIFI_ONLY flag through the SettingsRepository from JiquApp's
 * component. It then reads both back through a second SettingsRepository built directly from the
 * app, so the values must come from stored state and not from the first instance.
 */
package com.quavotec

import androidx.test.core.app.ApplicationProvider
import app.download.SingletonComponentImpl
import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings written through the component's repository are read back by a new repository. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    @Test
    fun settingWrittenIsReadBackByANewRepository() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<JiquApp>()
        val repository = (app.generatedComponent() as SingletonComponentImpl).settingsRepositoryProvider.get()
        assertEquals(false, repository.wifiOnlyDownload.first())

        repository.saveDownloadPath("/sdcard/Movies")
        repository.save(SettingsRepository.WIFI_ONLY, true)

        val fresh = SettingsRepository(app)
        assertEquals("/sdcard/Movies", fresh.downloadPath.first())
        // WIFI_ONLY is read back through setting3; wifiOnlyDownload read false before the save, so
        // true here comes from the write.
        assertEquals(true, fresh.setting3.first())
    }
}
