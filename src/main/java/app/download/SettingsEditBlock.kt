package app.download

import androidx.datastore.preferences.core.MutablePreferences
import com.quavotec.data.repository.SettingsRepository
import kotlin.coroutines.Continuation

/**
 * One edit of the settings preferences, chosen by kind: 2 records that the user agreed to the
 * privacy terms on the first-run sheet.
 */
class SettingsEditBlock(private val kind: Int, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        when (kind) {
            2 -> preferences[SettingsRepository.PRIVACY_AGREED] = true
        }
    }
}
