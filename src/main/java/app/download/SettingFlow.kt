package app.download

import androidx.datastore.preferences.core.Preferences
import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One setting read from the settings preferences, chosen by index, with its default when unset:
 * 0 theme mode ("system"), 1 theme colour ("blue"), 2 limit concurrent downloads (true),
 * 3 Wi-Fi only (false), 4 max concurrent downloads (3), 5 privacy consent given (false),
 * 6 first launch (true).
 */
class SettingFlow(private val source: Flow<Preferences>, private val index: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect { prefs ->
            collector.emit(
                when (index) {
                    0 -> prefs[SettingsRepository.THEME_MODE] ?: "system"
                    1 -> prefs[SettingsRepository.THEME_COLOR] ?: "blue"
                    2 -> prefs[SettingsRepository.LIMIT_CONCURRENT] ?: true
                    3 -> prefs[SettingsRepository.WIFI_ONLY] ?: false
                    4 -> prefs[SettingsRepository.MAX_CONCURRENT] ?: 3
                    5 -> prefs[SettingsRepository.PRIVACY_AGREED] ?: false
                    else -> prefs[SettingsRepository.FIRST_LAUNCH] ?: true
                }
            )
        }
    }
}
