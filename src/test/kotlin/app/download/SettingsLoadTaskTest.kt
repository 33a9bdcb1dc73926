package app.download

import com.quavotec.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The first-run sheet's consent, recorded through the activity's settings store. */
@RunWith(RobolectricTestRunner::class)
class SettingsLoadTaskTest {
    @Test
    fun consentIsStoredInTheSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val settings = activity.getSettingsRepository()
        assertEquals(false, runBlocking { settings.setting5.first() })
        runBlocking { SettingsLoadTask(activity).execute() }
        assertEquals(true, runBlocking { settings.setting5.first() })
    }
}
