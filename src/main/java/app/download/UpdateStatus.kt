package app.download

import com.quavotec.data.remote.UpdateInfo
import java.io.File

/**
 * The settings screen's update check ([SettingsViewModel.updateStatus], null when idle): checking
 * (the 检查更新 row shows "检查中..."), an update to offer (the update dialog), an update being
 * downloaded in the app ([UpdatePendingEffect]) and the downloaded file to install
 * ([UpdateFinishedEffect]). The screen handles the last two; the code shows nothing that sets them
 * (the dialog downloads through UpdateDownloadAction itself).
 */
sealed class UpdateStatus

object UpdateStatusChecking : UpdateStatus()

class UpdateAvailable(@JvmField val info: UpdateInfo) : UpdateStatus()

class UpdatePending(@JvmField val info: UpdateInfo) : UpdateStatus()

class UpdateFinished(@JvmField val file: File) : UpdateStatus()
