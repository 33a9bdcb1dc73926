package app.download

import android.content.Context
import com.google.gson.Gson
import com.quavotec.data.remote.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The app's backend: the config (announcements, update info, plugin catalogue) and plugin scripts.
 * Its base URL is the setting [KEY_BASE_URL] in the "jiqu_config" preferences, by default the
 * backend stand-in on this machine. Failures give null.
 */
class ApiClient(context: Context) {
    private val gson = Gson()
    private val client = OkHttpClient.Builder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(20L, TimeUnit.SECONDS)
        .build()
    val baseUrl: HttpUrl = (context.getSharedPreferences("jiqu_config", Context.MODE_PRIVATE)
        .getString(KEY_BASE_URL, null) ?: DEFAULT_BASE_URL).toHttpUrl()

    init {
        // Plugins may call the app's own backend even when it is on the local network.
        HttpApiBridge.localAllowlist.add(baseUrl.host)
    }

    suspend fun fetchAppConfig(): AppConfig? =
        get(CONFIG_PATH)?.let { runCatching { gson.fromJson(it, AppConfig::class.java) }.getOrNull() }

    /** A script URL may be absolute or relative to the base URL. */
    suspend fun fetchScript(url: String): String? = get(url)

    /** The update file (APK) URL, resolved like a script URL. */
    fun resolve(url: String): HttpUrl? = baseUrl.resolve(url)

    private suspend fun get(url: String): String? = withContext(Dispatchers.IO) {
        val target = resolve(url) ?: return@withContext null
        runCatching {
            client.newCall(Request.Builder().url(target).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        }.getOrNull()
    }

    companion object {
        const val KEY_BASE_URL = "api_base_url"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8790/"
        const val CONFIG_PATH = "api/config"
    }
}
