/*
 * Runs a SettingsEditBlock edit on the settings DataStore reached through the activity's
 * repository context.
 */
package app.download

import androidx.datastore.preferences.core.edit
import com.quavotec.MainActivity

class SettingsLoadTask(private val activity: MainActivity) {
    suspend fun execute() {
        val repository = activity.getSettingsRepository()
        SettingsStore.of(repository.context).store.edit(SettingsEditBlock(2, null))
    }
}
