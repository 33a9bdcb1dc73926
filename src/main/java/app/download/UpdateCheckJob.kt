/*
 * Loads the config without forcing a refresh and sets the view model's hasUpdate flag by comparing
 * the remote version with the running one.
 */
package app.download

/**
 * 静默检查应用更新。
 */
internal class UpdateCheckJob(
    private val updater: SettingsViewModel,
    private val currentVersionCode: Int,
    private val currentVersionName: String
) {
    suspend fun check() {
        try {
            val config = updater.configRepository.loadConfig(force = false)
            // With remote code 12 and current 11, an update is flagged; with equal codes, an
            // update is still flagged if the remote name is non-blank and differs. A null config
            // or update section, or any exception, leaves hasUpdate unchanged.
            config?.update?.let { update ->
                val hasUpdate = update.latestVersionCode > currentVersionCode ||
                    (!update.latestVersion.isBlank() &&
                        update.latestVersion != currentVersionName)
                updater.hasUpdate.value = hasUpdate
            }
        } catch (e: Exception) {
            // update-check failures are ignored
        }
    }
}
