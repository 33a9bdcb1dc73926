package app.download

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.quavotec.JiquApp
import java.io.File
import java.nio.file.Files

/** A backend stand-in on 127.0.0.1 over a temporary data folder, and the app pointed at it. */
class BackendFixture : AutoCloseable {
    val data: File = Files.createTempDirectory("backend").toFile()
    val server = BackendServer(data, 0)
    val context: Context = ApplicationProvider.getApplicationContext()

    init {
        context.getSharedPreferences("jiqu_config", Context.MODE_PRIVATE).edit()
            .putString(ApiClient.KEY_BASE_URL, server.baseUrl()).commit()
    }

    fun put(path: String, text: String) = File(data, path).apply { parentFile?.mkdirs() }.writeText(text)

    /** The app's singleton component, as JiquApp builds it. */
    val component get() = (context as JiquApp).generatedComponent() as SingletonComponentImpl

    fun repo(): PluginConfigRepo = component.configRepositoryProvider.get()

    fun engine(): PluginEngine = component.pluginEngineProvider.get()

    /** The repository as a new process of the app would build it. */
    fun freshRepo() = PluginConfigRepo(context, component.apiClientProvider.get())

    override fun close() {
        server.close()
        data.deleteRecursively()
    }
}
