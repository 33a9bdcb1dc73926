package com.quavotec

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.download.ApiClient
import app.download.ResetComposeChoreographerRule
import app.download.SingletonComponentImpl
import backend.BackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The start (README "Start"): not part of the test run. Starts the backend stand-in and points the
 * app at it, then lets the host create JiquApp and MainActivity as a user meets the app (with
 * -Dlink=... as the intent's data, nothing more). -Dclicks="a,b" taps the node showing each text in
 * turn, letting the app settle after each. Then it draws the screen to target/start.png and prints
 * the texts of the Compose semantics tree, the tasks and the notifications.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ResetComposeChoreographerRule()).around(compose)

    @Test
    fun start() {
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        val clicks = System.getProperty("clicks").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        BackendServer(File(System.getProperty("backend.data", "stubs/backend/data")), 0).use { backend ->
            val app = ApplicationProvider.getApplicationContext<JiquApp>()
            app.getSharedPreferences("jiqu_config", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.KEY_BASE_URL, backend.baseUrl()).commit()
            // A device has shared storage (the start-up asks for all-files access to it).
            ShadowEnvironment.addExternalDir(File(app.cacheDir, "sdcard").absolutePath)
            println("backend stand-in: ${backend.baseUrl()}")

            val intent = Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java)
            if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
            ActivityScenario.launch<MainActivity>(intent).use { scenario ->
                settle()
                for (text in clicks) {
                    println("click: $text")
                    compose.onAllNodesWithText(text).onFirst().performClick()
                    settle()
                }
                var activity: MainActivity? = null
                scenario.onActivity { activity = it }
                val root = activity!!.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                val canvas = Canvas(bitmap)
                // Every window in z-order: the activity's, then dialogs (the update dialog) on top.
                val windows: List<android.view.View> = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews")
                for (view in windows.ifEmpty { listOf(root) }) {
                    canvas.save()
                    // The host lays no window out on a screen, so a dialog is drawn centred over a dim.
                    if (view !== root) {
                        canvas.drawColor(0x66000000)
                        canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
                    }
                    view.draw(canvas)
                    canvas.restore()
                }
                File("target").mkdirs()
                File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screen: target/start.png")
                println("route: ${activity!!.navController?.currentDestination?.route}")
                texts().forEach { println("text: $it") }

                val component = app.generatedComponent() as SingletonComponentImpl
                val engine = component.torrentEngineProvider.get()
                runBlocking { engine.repository.observeAllTasks().first() }.forEach {
                    println("task ${it.id}: ${it.name} status=${it.status} progress=${it.progress} size=${it.totalSize}")
                }
                shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
                    println("notification: ${it.extras.getCharSequence("android.title")} / ${it.extras.getCharSequence("android.text")}")
                }
                engine.stopAll()
            }
        }
    }

    /** The texts of every composition root's semantics tree (dialogs included), in tree order. */
    private fun texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotEmpty()) out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
            node.children.forEach(::walk)
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes(atLeastOneRootRequired = false).forEach(::walk)
        return out
    }

    /** Lets the app's coroutines, the main looper and the composition settle: until the texts hold still for a second (at most 15 s). */
    private fun settle() {
        var last: List<String>? = null
        var stableSince = System.currentTimeMillis()
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            val now = texts()
            if (now != last) {
                last = now
                stableSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - stableSince > 1000) {
                return
            }
            Thread.sleep(50)
        }
    }
}
