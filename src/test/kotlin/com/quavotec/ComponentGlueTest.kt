/*
 * Checks under Robolectric that the components built by Hilt's own ServiceComponentManager and
 * ActivityComponentManager for a plain service and a plain activity lead back to JiquApp's
 * SingletonComponentImpl. The service side compares the singleton component itself by identity.
 * The activity side compares the SettingsRepository that each provider returns, so a second
 * repository instance on either path fails the test.
 */
package com.quavotec

import android.app.Service
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.download.ActivityComponentImpl
import app.download.ServiceComponentHolder
import app.download.SingletonComponentImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Hilt's own component managers reach the singletons JiquApp owns. */
@RunWith(RobolectricTestRunner::class)
class ComponentGlueTest {
    /**
     * A bare Service with no binding, so that nothing but the component the manager builds is
     * involved.
     */
    class PlainService : Service() {
        override fun onBind(intent: Intent?) = null
    }

    @Test
    fun servicesAndActivitiesShareTheAppsSingletons() {
        val app = ApplicationProvider.getApplicationContext<JiquApp>()
        val singletons = app.generatedComponent() as SingletonComponentImpl

        val service = Robolectric.buildService(PlainService::class.java).get()
        val serviceComponent = ServiceComponentManager(service).generatedComponent() as ServiceComponentHolder
        assertSame(singletons, serviceComponent.singletonComponent)

        // create() takes the activity through onCreate before its component is requested.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        val activityComponent = ActivityComponentManager(activity).generatedComponent() as ActivityComponentImpl
        // ActivityComponentImpl is reached through appComponent, so sameness is checked on the
        // repository both providers hand back.
        assertSame(singletons.settingsRepositoryProvider.get(), activityComponent.appComponent.settingsRepositoryProvider.get())
    }
}
