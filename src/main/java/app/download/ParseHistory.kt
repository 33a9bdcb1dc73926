package app.download

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The parse history in the settings store: links parsed by a plugin, newest first. */
private val PARSE_HISTORY = stringPreferencesKey("parse_history")
private val historyType = object : TypeToken<List<MagnetHistoryEntry>>() {}.type

private fun readHistory(json: String?): List<MagnetHistoryEntry> =
    json?.let { Gson().fromJson<List<MagnetHistoryEntry>>(it, historyType) } ?: emptyList()

/** Records a parsed link with its title and the plugin that parsed it; an older entry for the link is replaced. */
suspend fun SettingsRepository.addParseHistory(uri: String, title: String, source: String) {
    SettingsStore.of(context).store.edit { prefs ->
        val entries = listOf(MagnetHistoryEntry(uri, title, source)) + readHistory(prefs[PARSE_HISTORY]).filter { it.uri != uri }
        prefs[PARSE_HISTORY] = Gson().toJson(entries)
    }
}

val SettingsRepository.parseHistory: Flow<List<MagnetHistoryEntry>>
    get() = data.map { readHistory(it[PARSE_HISTORY]) }

/** Empties the parse history (the home history panel's "清空"). */
suspend fun SettingsRepository.clearParseHistory() {
    SettingsStore.of(context).store.edit { prefs -> prefs.remove(PARSE_HISTORY) }
}
