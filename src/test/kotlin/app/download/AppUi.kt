package app.download

import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.NavHostController
import androidx.test.core.app.ActivityScenario
import com.quavotec.MainActivity
import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * MainActivity as the app builds it, for UI tests: a backend stand-in, the first-run consent
 * stored (unless [start] is told otherwise), the activity started by the host (optionally with an
 * intent), and a compose test rule on its composition. ResetComposeChoreographerRule is applied
 * outermost. Use it as the test's only rule:
 *
 *     @get:Rule val ui = AppUi()
 *     @Test fun x() { ui.start(); ui.compose.onNodeWithText("下载").performClick(); ... }
 *
 * Give the test class a phone-sized screen (@Config(qualifiers = "w411dp-h891dp-xxhdpi"), as the
 * start uses): on Robolectric's default small screen the consent sheet's buttons lie off screen.
 *
 * After the test the consent is taken back and Wi-Fi only and the limit are set to their defaults
 * (the settings DataStore lives as long as the sandbox),
 * the engine's scope is cancelled and the database and backend are closed.
 */
class AppUi : TestRule {
    val backend = BackendFixture()
    val compose: ComposeTestRule = createEmptyComposeRule()
    var scenario: ActivityScenario<MainActivity>? = null
    lateinit var activity: MainActivity
        private set

    val settings: SettingsRepository get() = backend.component.settingsRepositoryProvider.get()

    /** Stores the consent as given, starts MainActivity (with [intent] when given) and waits for its screen. */
    fun start(intent: Intent? = null, consent: Boolean = true): MainActivity {
        runBlocking { settings.save(SettingsRepository.PRIVACY_AGREED, consent) }
        // A device has shared storage; the start-up asks for all-files access to it.
        ShadowEnvironment.addExternalDir(File(backend.context.cacheDir, "sdcard").absolutePath)
        val launch = intent ?: Intent(backend.context, MainActivity::class.java)
        launch.setClass(backend.context, MainActivity::class.java)
        scenario = ActivityScenario.launch<MainActivity>(launch).also { it.onActivity { a -> activity = a } }
        waitFor { activity.consent.value == consent }
        compose.waitForIdle()
        return activity
    }

    /** The route the app shows now (the navigation controller's current destination). */
    fun route(): String? {
        var route: String? = null
        compose.runOnIdle { route = navController()?.currentDestination?.route }
        return route
    }

    /** The main screen's NavHostController (MainActivity.navController, set by its deep-link effect). */
    fun navController(): NavHostController? = activity.navController

    override fun apply(base: Statement, description: Description): Statement {
        val inner = object : Statement() {
            override fun evaluate() {
                try {
                    base.evaluate()
                } finally {
                    scenario?.close()
                    runBlocking {
                        settings.save(SettingsRepository.PRIVACY_AGREED, false)
                        settings.save(SettingsRepository.WIFI_ONLY, false)
                        settings.save(SettingsRepository.MAX_CONCURRENT, 3)
                    }
                    backend.component.torrentEngineProvider.get().scope.cancel()
                    backend.component.databaseProvider.get().close()
                    backend.close()
                }
            }
        }
        return RuleChain.outerRule(ResetComposeChoreographerRule()).around(compose).apply(inner, description)
    }
}
