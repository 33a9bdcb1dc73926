/*
 * When invoked, saves the captured key as the download path through the view model's settings
 * repository.
 */
package app.download

class SettingsLoadContinuation(
    private val key: String,
    private val settingsViewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        val repo = settingsViewModel.settingsRepository
        // Stores key as the download folder.
        repo.saveDownloadPath(
            this@SettingsLoadContinuation.key
        )
    }
}
