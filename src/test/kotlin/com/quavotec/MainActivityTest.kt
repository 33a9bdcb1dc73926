/*
 * Drives MainActivity under Robolectric against BackendFixture's component along three paths. The
 * first is a shared link reaching the home view model once. The second is the MAX_CONCURRENT
 * setting reaching the torrent engine and gating queued tasks. The third is the first-run consent
 * starting the app and resuming a stored task. Tasks are inserted through the engine's repository
 * and followed through their status column with waitFor. tearDown undoes the consent, the system
 * property, the engine scope, the database and the fixture after each test.
 */
package com.quavotec

import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Process
import app.download.BackendFixture
import app.download.DownloadTaskEntity
import app.download.LinkDetectedEvent
import app.download.seedTorrent
import app.download.waitFor
import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** MainActivity as the host creates it: injected from JiquApp's component, with the home view model running. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own fixture and
     * component.
     */
    private val backend = BackendFixture()

    @After
    fun tearDown() {
        // The settings DataStore is one per process, so the sandbox keeps it between tests: take the
        // consent back so no later activity starts the app.
        runBlocking { backend.component.settingsRepositoryProvider.get().save(SettingsRepository.PRIVACY_AGREED, false) }
        // System properties are process-wide, so the rate set by one test would otherwise still be
        // set for the next.
        System.clearProperty("xunlei.rate")
        // The engine's scope is cancelled before the database is closed, so work in that scope
        // stops before its database goes away.
        backend.component.torrentEngineProvider.get().scope.cancel()
        backend.component.databaseProvider.get().close()
        backend.close()
    }

    @Test
    fun linkSharedWithTheActivityReachesTheHomeViewModel() {
        val magnet = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=film"
        // The link sits among other words in EXTRA_TEXT, so the assertions below check that only
        // the link itself is passed on.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "看看这个 $magnet 很好看")).create()
        val vm = controller.get().homeViewModel

        var event: Any? = null
        // The event arrives asynchronously, so the channel is read again until tryReceive yields
        // something; getOrNull turns an empty channel into null.
        waitFor { event = vm.eventChannel.tryReceive().getOrNull(); event != null }
        assertEquals(magnet, (event as LinkDetectedEvent).link)
        // The same link is also put on commandChannel as a plain string.
        assertEquals(magnet, vm.commandChannel.tryReceive().getOrNull())

        // Turning the device builds the activity again from its saved state: the link is not posted twice.
        controller.recreate()
        // Two seconds of main-looper time give any second posting the chance to run before the
        // channel is checked empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(null, controller.get().homeViewModel.eventChannel.tryReceive().getOrNull())
    }

    @Test
    fun maxConcurrentSettingHoldsAndThenStartsAQueuedTask() {
        // Set before any download starts; tearDown clears it again.
        System.setProperty("xunlei.rate", "10000")
        val btDir = File(backend.context.cacheDir, "bt").apply { mkdirs() }
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        val saveDir = File(backend.context.filesDir, "downloads").apply { mkdirs() }
        val settings = backend.component.settingsRepositoryProvider.get()
        val engine = backend.component.torrentEngineProvider.get()
        val dao = engine.repository
        // The activity exists before the setting is saved, and the test waits for
        // engine.maxConcurrent to show the saved value before any task starts.
        Robolectric.buildActivity(MainActivity::class.java).create()
        runBlocking { settings.save(SettingsRepository.MAX_CONCURRENT, 1) }
        waitFor { engine.maxConcurrent == 1 }

        // Three file sizes are passed to seedTorrent; the two 100,000-byte parts keep downloads
        // running while the limit is checked.
        val (torrent, _) = seedTorrent(btDir, "limit", listOf(100_000, 100_000, 10))
        val link = "file://" + torrent.absolutePath
        // Two rows for the same torrent, part0.bin and part1.bin; the index is also passed as the
        // fourth argument of startTorrent.
        val ids = (0..1).map { runBlocking { dao.insertEntity(DownloadTaskEntity(link, "part$it.bin", 0L, saveDir.absolutePath, "$it", torrent.absolutePath, "part$it.bin")) } }
        ids.forEachIndexed { i, id -> engine.startTorrent(link, saveDir.absolutePath, id, i, torrent.absolutePath) }
        fun status(id: Long) = runBlocking { dao.database.getTaskById(id)!!.status }
        // With a limit of 1 the test expects the first task at status 1 and the second held at 0.
        waitFor { status(ids[0]) == 1 && status(ids[1]) == 0 }

        // Raising the limit starts the queued task while the first still downloads.
        runBlocking { settings.save(SettingsRepository.MAX_CONCURRENT, 2) }
        waitFor { status(ids[1]) == 1 }
        // Raising the limit leaves the first task at status 1 while the second starts.
        assertEquals(1, status(ids[0]))
    }

    @Test
    fun agreeingToTheFirstRunConsentStartsTheAppAndResumesUnfinishedTasks() {
        val btDir = File(backend.context.cacheDir, "bt").apply { mkdirs() }
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        val saveDir = File(backend.context.filesDir, "downloads").apply { mkdirs() }
        val dao = backend.component.torrentEngineProvider.get().repository
        // A torrent with parts of 1000 and 10 bytes, stored as a task at status 0 before the
        // activity exists.
        val (torrent, _) = seedTorrent(btDir, "left", listOf(1000, 10))
        val id = runBlocking { dao.insertEntity(DownloadTaskEntity("file://" + torrent.absolutePath, "part0.bin", 0L, saveDir.absolutePath, "0", torrent.absolutePath, "part0.bin")) }
        fun status() = runBlocking { dao.database.getTaskById(id)!!.status }
        // A device has shared storage; the start-up asks for all-files access to it, not granted yet.
        ShadowEnvironment.addExternalDir(File(backend.context.cacheDir, "sdcard").absolutePath)
        // MODE_DEFAULT instead of MODE_ALLOWED leaves the op ungranted for this uid and package.
        shadowOf(backend.context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), backend.context.packageName, AppOpsManager.MODE_DEFAULT)

        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // consent reads false once the activity finds no stored agreement.
        waitFor { activity.consent.value == false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // After 2.5 seconds of main-looper time the task is still at status 0, because nothing
        // resumes it without consent.
        assertEquals(0, status())

        // SettingsLoadTask runs on the activity as the agreement step; the test then waits for the
        // stored task to reach status 3.
        runBlocking { app.download.SettingsLoadTask(activity).execute() }
        waitFor { status() == 3 }
        assertEquals(true, runBlocking { activity.settingsRepository.setting5.first() })
        assertEquals(true, (backend.context as JiquApp).isInitialized)
        // Start-up must have called UMConfigure with an entry beginning "init:".
        assertEquals(true, com.umeng.commonsdk.UMConfigure.calls.any { it.startsWith("init:") })
        // Only the consent runs the start-up: another settings write asks for all-files access no more.
        fun accessPrompts() = generateSequence { shadowOf(backend.context as JiquApp).nextStartedActivity }
            .count { it.action == "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION" }
        // generateSequence stops at the first null from nextStartedActivity, so each call drains
        // and counts only intents started since the previous call; the consent run started exactly
        // one all-files prompt.
        assertEquals(1, accessPrompts())
        runBlocking { activity.settingsRepository.save(SettingsRepository.FIRST_LAUNCH, false) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Zero here because the first count already drained the consent's prompt, and the
        // FIRST_LAUNCH write started none.
        assertEquals(0, accessPrompts())
    }
}
