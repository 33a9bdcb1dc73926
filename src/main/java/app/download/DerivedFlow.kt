package app.download

import android.os.Environment
import androidx.datastore.preferences.core.Preferences
import com.quavotec.data.repository.SettingsRepository
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The download folder: the saved path, or JiQu under the public Download folder when none is
 * saved or the saved one is blank.
 */
class DerivedFlow(
    private val source: Flow<Preferences>,
    private val index: Int,
    private val owner: SettingsRepository,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { prefs ->
            val saved = prefs[SettingsRepository.DOWNLOAD_PATH]
            collector.emit(
                if (saved.isNullOrBlank()) {
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "JiQu").absolutePath
                } else {
                    saved
                }
            )
        }
    }
}
