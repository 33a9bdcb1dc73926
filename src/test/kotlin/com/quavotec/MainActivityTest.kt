package com.quavotec

import android.content.Intent
import app.download.BackendFixture
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** MainActivity as the host creates it: injected from JiquApp's component, the link it is opened with passed on. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val backend = BackendFixture()

    @After
    fun tearDown() = backend.close()

    @Test
    fun sharedTextGoesOnTheIncomingLinkBus() {
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, " magnet:?xt=urn:btih:abc ")
        val activity = Robolectric.buildActivity(MainActivity::class.java, shared).create().get()

        assertSame(backend.component.settingsRepositoryProvider.get(), activity.getSettingsRepository())
        val bus = backend.component.incomingLinkBusProvider.get()
        assertEquals("magnet:?xt=urn:btih:abc", runBlocking { withTimeout(5000) { bus.links.first().text } })
    }
}
