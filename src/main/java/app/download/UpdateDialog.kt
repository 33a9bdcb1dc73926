package app.download

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.quavotec.data.remote.UpdateInfo

/**
 * The update dialog (MainScreenContent's root, and the settings screen's update check): the new
 * version against the installed one, the changelog, the download buttons (UpdateDownloadAction
 * mode 0 for the main URL, mode 1 for the backup URL when there is one; a URL whose method is not
 * "browser" goes to the in-app AppUpdater), skip this version and dismiss. The code names no
 * texts for it; these labels are plain descriptions.
 */
@Composable
fun UpdateDialog(info: UpdateInfo, versionName: String, onDismiss: () -> Unit, onSkip: () -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("发现新版本 " + info.latestVersion) },
        text = {
            Column {
                Text("当前版本 $versionName")
                if (info.changelog.isNotBlank()) Text(info.changelog)
            }
        },
        confirmButton = {
            Row {
                if (info.backupDownloadUrl.isNotBlank()) {
                    TextButton(onClick = { UpdateDownloadAction(context, info.backupDownloadUrlMethod != "browser", info).invoke() }) {
                        Text("备用下载")
                    }
                }
                TextButton(onClick = { UpdateDownloadAction(context, false, false, info.downloadUrlMethod != "browser", info).invoke() }) {
                    Text("下载更新")
                }
            }
        },
        dismissButton = {
            Row {
                TextButton(onClick = onSkip) { Text("跳过此版本") }
                TextButton(onClick = onDismiss) { Text("稍后") }
            }
        },
    )
}
