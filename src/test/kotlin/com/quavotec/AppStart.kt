package com.quavotec

import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.Service
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.download.ResetComposeChoreographerRule
import app.download.SingletonComponentImpl
import app.download.moveToNetwork
import app.download.runFramesAndLayOut
import app.download.windows
import backend.BackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.BindException
import java.time.Duration

/**
 * The start (README "Start"): not part of the test run. Starts the backend stand-in on the port the
 * app's default base URL names, then lets the host create JiquApp and MainActivity as a user meets
 * the app (with -Dlink=... as the intent's data, nothing more; -Dshare=... sends text as another
 * app's share; -Dclipboard=... is copied beforehand). The device is on Wi-Fi. -Dclicks="a,b" runs
 * each step in turn (a tap, or type:, long:, scroll:, back, notify:, pick:, network:; see
 * [perform]), letting the app settle after each. The host's other parts run meanwhile: each
 * service the app starts is created and given its start command, and each notification, toast and
 * activity intent for another app is printed. At the end it draws the screen to target/start.png
 * and prints the texts of the Compose semantics tree and the tasks.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    private val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<JiquApp>()
    private val notificationManager get() = app.getSystemService(NotificationManager::class.java)!!
    private val services = HashMap<String, ServiceController<Service>>()
    private var notifications = emptyMap<Int, String>()
    private var toasts = 0
    private var activity: MainActivity? = null

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ResetComposeChoreographerRule()).around(compose)

    @Test
    fun start() {
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        val steps = System.getProperty("clicks").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val port = BackendServer.DEFAULT_PORT
        val backend = try {
            BackendServer(File(System.getProperty("backend.data", "stubs/backend/data")), port)
        } catch (e: BindException) {
            throw IllegalStateException("port $port is taken: the start runs the backend stand-in there (the app's default base URL and the sample plugins name it); stop what uses it", e)
        }
        backend.use {
            // A device has shared storage (the start-up asks for all-files access to it), its public folders inside it.
            val sdcard = File(app.cacheDir, "sdcard")
            ShadowEnvironment.addExternalDir(sdcard.absolutePath)
            ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath())
            ShadowEnvironment.setExternalStoragePublicDirectory(sdcard.toPath())
            // As on a fresh install, the app has no all-files access to it yet.
            shadowOf(app.getSystemService(AppOpsManager::class.java))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
            println("backend stand-in: ${backend.baseUrl()}")
            // The device is on Wi-Fi (network:mobile leaves it).
            moveToNetwork(app, true)
            // The clock is held and frames are run by settle(): a dialog with a text field never lets Compose idle otherwise.
            compose.mainClock.autoAdvance = false

            // Text copied in another app before this one starts.
            System.getProperty("clipboard")?.let { app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", it)) }
            val share = System.getProperty("share")?.takeIf { it.isNotBlank() }
            val intent = Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java)
            if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
            // Another app's share sheet: the text sent as SEND text/plain.
            if (share != null) intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share)
            ActivityScenario.launch<MainActivity>(intent).use { scenario ->
                scenario.onActivity { activity = it }
                settle()
                for (step in steps) {
                    println("step: $step")
                    runCatching { perform(step) }.onFailure { e ->
                        println("  not done: " + e.message.orEmpty().lines().filter { it.isNotBlank() }.joinToString(" "))
                    }
                    settle()
                }
                val root = activity!!.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                val canvas = Canvas(bitmap)
                // Every window in z-order: the activity's, then dialogs (the update dialog) on top.
                for (view in windows().ifEmpty { listOf(root) }) {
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
                engine.stopAll()
                services.values.forEach { it.destroy() }
            }
        }
    }

    /** One -Dclicks step, as a user's finger or key does it. */
    private fun perform(step: String) {
        val arg = step.substringAfter(':')
        when {
            // Replaces the text of the first text field (the home input, the search box, a dialog's field).
            step.startsWith("type:") -> onTop(hasSetTextAction()).performTextReplacement(arg)
            step.startsWith("long:") -> onTop(hasText(arg) and SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick))
                .performSemanticsAction(SemanticsActions.OnLongClick)
            // The innermost list scrolling up and down that holds the text, with the clock running: a list scrolls as an animation.
            step.startsWith("scroll:") -> compose.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).run {
                compose.mainClock.autoAdvance = true
                val found = fetchSemanticsNodes().indices.reversed().any { runCatching { get(it).performScrollToNode(hasText(arg)) }.isSuccess }
                compose.mainClock.autoAdvance = false
                check(found) { "No list on screen holds it." }
            }
            // The back key goes to the top window: a dialog's, else the activity's.
            step == "back" -> windows().last().let { top ->
                top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            // A notification action's button: its PendingIntent is sent, as the system UI does.
            step.startsWith("notify:") -> checkNotNull(shadowOf(notificationManager).allNotifications
                .flatMap { it.actions.orEmpty().toList() }.firstOrNull { it.title == arg }) { "No notification action shows it." }.actionIntent.send()
            // The file picker's answer: the file the user picks, to the activity's pending request.
            step.startsWith("pick:") -> shadowOf(activity).run {
                val request = checkNotNull(nextStartedActivityForResult) { "No picker is open." }.intent
                receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(arg))))
            }
            step.startsWith("network:") -> moveToNetwork(app, arg == "wifi")
            // A tap on what shows the text, or on an icon labelled with it.
            else -> onTop(hasText(step) or hasContentDescription(step)).performClick()
        }
    }

    /** The first node matching [matcher] in the top window: a dialog, sheet or menu takes the touches, not the page under it. */
    private fun onTop(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        val top = compose.onAllNodes(isRoot()).fetchSemanticsNodes().last().id
        return compose.onAllNodes(matcher and hasAnyAncestor(SemanticsMatcher("in the top window") { it.id == top })).onFirst()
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

    /**
     * The host's part between two steps, until the texts hold still for a second (at most 15 s):
     * the main looper runs, frames are run on the held clock and every compose root is laid out (as
     * SettingsScreenTest settles a dialog with a text field), and [hostServicesNotificationsAndIntents].
     */
    private fun settle() {
        var last: List<String>? = null
        var stableSince = System.currentTimeMillis()
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runFramesAndLayOut(compose.mainClock, 6)
            hostServicesNotificationsAndIntents()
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

    /**
     * Creates each service the app started and gives it the start command (destroying it when stopped),
     * and prints each notification when it changes, each toast and each activity intent for another app.
     */
    @Suppress("UNCHECKED_CAST")
    private fun hostServicesNotificationsAndIntents() {
        val shadow = shadowOf(app)
        generateSequence { shadow.nextStartedService }.forEach { intent ->
            val name = intent.component!!.className
            val controller = services.getOrPut(name) {
                println("service started: $name")
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, 1)
        }
        generateSequence { shadow.nextStoppedService }.forEach { services.remove(it.component!!.className)?.destroy() }
        services.entries.removeIf { (name, controller) ->
            shadowOf(controller.get()).isStoppedBySelf.also { if (it) { println("service stopped: $name"); controller.destroy() } }
        }
        // Each notification as the system UI shows it, when it changes: title / text [action titles].
        val shown = notificationManager.activeNotifications.associate { it.id to it.notification }
            .mapValues { (_, n) -> "${n.extras.getCharSequence("android.title")} / ${n.extras.getCharSequence("android.text")} " + n.actions.orEmpty().joinToString(" ") { "[${it.title}]" } }
        shown.forEach { (id, text) -> if (notifications[id] != text) println("notification $id: $text") }
        (notifications.keys - shown.keys).forEach { println("notification $it: gone") }
        notifications = shown
        if (ShadowToast.shownToastCount() != toasts) println("toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        // As the system's chooser receives it: the intent offered to other apps, with the chooser's title.
        generateSequence { shadow.nextStartedActivity }.filter { it.component?.packageName != app.packageName }.forEach { started ->
            val chooser = started.action == Intent.ACTION_CHOOSER
            val target = if (chooser) started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else started
            val title = if (chooser) " (chooser: ${started.getCharSequenceExtra(Intent.EXTRA_TITLE)})" else ""
            println("intent: ${target.action} data=${target.data} type=${target.type}$title")
        }
    }
}
