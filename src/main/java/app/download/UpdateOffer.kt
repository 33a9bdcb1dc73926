package app.download

import com.quavotec.data.remote.UpdateInfo

/**
 * The 检查更新 row's check (ClickActionTask kind 18): "检查中..." while the backend config loads,
 * then the update dialog when [UpdateCheckJob] finds a newer version; otherwise back to idle.
 */
internal class UpdateOffer(
    private val viewModel: SettingsViewModel,
    private val versionCode: Int,
    private val versionName: String,
) {
    suspend fun run() {
        viewModel.updateStatus.value = UpdateStatusChecking
        UpdateCheckJob(viewModel, versionCode, versionName).check()
        val update: UpdateInfo? = if (viewModel.hasUpdate.value) {
            runCatching { viewModel.configRepository.loadConfig(force = false) }.getOrNull()?.update
        } else null
        viewModel.updateStatus.value = update?.let { UpdateAvailable(it) }
    }
}
