package app.download

import kotlinx.coroutines.withContext

class SettingsLoadContinuation(
    private val key: String,
    private val settingsViewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        val repo = settingsViewModel.settingsRepository
        // Runs on the context SettingsStore provides; the block's key result is discarded.
        withContext(SettingsStore.of(repo.context)) {
            this@SettingsLoadContinuation.key
        }
    }
}
