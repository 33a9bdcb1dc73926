package app.download

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's settings DataStore, file "settings", one instance per process. */
private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Reaches the settings DataStore from any context: `SettingsStore.of(context).store`.
 */
class SettingsStore private constructor(@JvmField val store: DataStore<Preferences>) {
    companion object {
        @JvmStatic
        fun of(context: Context): SettingsStore = SettingsStore(context.applicationContext.settingsDataStore)
    }
}
