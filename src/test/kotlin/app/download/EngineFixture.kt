package app.download

import androidx.test.core.app.ApplicationProvider
import com.quavotec.JiquApp
import kotlinx.coroutines.cancel
import org.junit.rules.ExternalResource
import java.io.File

/**
 * The app's torrent engine as JiquApp's component builds it, over the SDK stand-in: its BitTorrent
 * folder ([btDir]) and a download folder ([saveDir]) in the app's directories, no rate limit. After
 * the test the rate is cleared, the engine's scope cancelled and the database closed.
 */
class EngineFixture : ExternalResource() {
    val app: JiquApp get() = ApplicationProvider.getApplicationContext()
    val component: SingletonComponentImpl get() = app.generatedComponent() as SingletonComponentImpl
    lateinit var engine: TorrentEngine
        private set
    val btDir: File get() = File(app.cacheDir, "bt")
    val saveDir: File get() = File(app.filesDir, "downloads")

    override fun before() {
        btDir.mkdirs()
        saveDir.mkdirs()
        System.setProperty("xunlei.bt.dir", btDir.absolutePath)
        System.clearProperty("xunlei.rate")
        engine = component.torrentEngineProvider.get()
    }

    override fun after() {
        System.clearProperty("xunlei.rate")
        engine.scope.cancel()
        component.databaseProvider.get().close()
    }
}
