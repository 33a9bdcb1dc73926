/*
 * Clears the cache on the IO dispatcher, measures its new size there, then writes the size to the
 * view model's cache size state.
 */
package app.download

import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsSyncCoroutine(
  private val owner: SettingsViewModel
) {
  suspend fun run() {
    val repo: SettingsRepository = owner.settingsRepository
    withContext(Dispatchers.IO) {
      repo.clearCache()
    }
    val state = owner.cacheSizeState
    val v = withContext(Dispatchers.IO) {
      repo.cacheSize()
    }
    state.value = v
  }
}
