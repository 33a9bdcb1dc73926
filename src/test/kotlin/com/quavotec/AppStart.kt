package com.quavotec

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.download.ApiClient
import app.download.DownloadTaskEntity
import app.download.SingletonComponentImpl
import backend.BackendServer
import com.quavotec.service.DownloadService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README "Start"): not part of the test run. Starts the backend stand-in, lets the host
 * create JiquApp and MainActivity (with -Dlink=... as the intent's data, which is also added as a
 * download), starts the download service, draws the screen to target/start.png and prints what
 * the app shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        BackendServer(File(System.getProperty("backend.data", "stubs/backend/data")), 0).use { backend ->
            val app = ApplicationProvider.getApplicationContext<JiquApp>()
            app.getSharedPreferences("jiqu_config", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.KEY_BASE_URL, backend.baseUrl()).commit()
            val component = app.generatedComponent() as SingletonComponentImpl
            println("backend stand-in: ${backend.baseUrl()}")

            val configRepo = component.configRepositoryProvider.get()
            val config = runBlocking { configRepo.loadConfig(true) }
            config?.announcements?.forEach { println("announcement: ${it.title}: ${it.content}") }
            println("update: ${config?.update?.latestVersion} (${config?.update?.latestVersionCode})")
            Thread.sleep(2000)
            println("plugin scripts: ${File(app.filesDir, "plugins").list()?.sorted()} (installed: ${configRepo.installedIdsFlow.value})")

            val intent = Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java)
            if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

            val engine = component.torrentEngineProvider.get()
            if (link != null) {
                val save = File(app.getExternalFilesDir(null), "Download").apply { mkdirs() }
                val name = Uri.parse(link).lastPathSegment ?: "download"
                val id = runBlocking {
                    engine.repository.insertEntity(DownloadTaskEntity(link, name, 0L, save.absolutePath, "0", "", name))
                }
                engine.startTorrent(link, save.absolutePath, id, 0, null)
                Thread.sleep(5000)
            }
            Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)
            runBlocking { engine.repository.observeAllTasks().first() }.forEach {
                println("task ${it.id}: ${it.name} status=${it.status} progress=${it.progress} size=${it.totalSize}")
            }
            val nm = app.getSystemService(NotificationManager::class.java)
            shadowOf(nm).allNotifications.forEach {
                println("notification: ${it.extras.getCharSequence("android.title")} / ${it.extras.getCharSequence("android.text")}")
            }

            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2673, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1233, 2673)
            val bitmap = Bitmap.createBitmap(1233, 2673, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: target/start.png")
            printTexts(root)
            engine.stopAll()
        }
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.text.isNotEmpty()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
