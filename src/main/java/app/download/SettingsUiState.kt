package app.download

import kotlinx.coroutines.flow.Flow

/**
 * What the settings screen shows. The screen is drawn once [visible] is true, that is once the
 * settings have been read; theme mode, colour, the two switches, save path and max concurrent come
 * from the settings store, [cacheSize] is the cache size as shown.
 */
class SettingsUiState(
    @JvmField val visible: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val themeMode: String,
    @JvmField val themeColor: String,
    @JvmField val limitConcurrentDownloads: Boolean,
    @JvmField val wifiOnlyDownload: Boolean,
    downloadPath: String,
    @JvmField val maxConcurrentDownloads: Int,
    @JvmField val cacheSize: String,
    @JvmField val version: String,
) : DownloadSettingsState(wifiOnlyDownload, downloadPath, maxConcurrentDownloads) {
    /** The cache size as the 清除缓存 confirm names it. */
    val cacheLabel: String get() = cacheSize

    companion object {
        /**
         * The state from SettingsViewModel's seven flows: theme mode, colour, limit concurrent,
         * Wi-Fi only, save path, max concurrent and the cache size.
         */
        @JvmStatic
        fun combine(flows: Array<Flow<*>>): Flow<SettingsUiState> =
            kotlinx.coroutines.flow.combine(flows.asList()) { v ->
                SettingsUiState(true, false, v[0] as String, v[1] as String, v[2] as Boolean, v[3] as Boolean,
                    v[4] as String, v[5] as Int, (v[6] as CacheInfo).text, "v1.1.0")
            }
    }
}
