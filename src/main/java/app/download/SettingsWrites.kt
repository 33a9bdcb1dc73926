package app.download

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** One settings write on the view model's scope. */
object SettingsWrites {
    @JvmStatic
    fun <T : Any> save(viewModel: SettingsViewModel, key: Preferences.Key<T>, value: T) {
        viewModel.viewModelScope.launch { viewModel.settingsRepository.save(key, value) }
    }
}
