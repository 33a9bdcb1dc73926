package app.download

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of the save-path field (DownloadSettingsContent2 body 0) and its placeholder. */
object PathFieldTexts {
    @JvmField
    val label: @Composable () -> Unit = { Text("保存路径") }

    @JvmField
    val placeholder: @Composable () -> Unit = { Text("/storage/emulated/0/Download") }
}

/** The label of the custom-path field under the preset directories (body 1). */
object CustomDirTexts {
    @JvmField
    val label: @Composable () -> Unit = { Text("自定义路径") }
}

/** The label of the custom-path field in the settings screen's 设置下载路径 dialog (default body). */
object SaveDirTexts {
    @JvmField
    val label: @Composable () -> Unit = { Text("自定义路径") }
}
