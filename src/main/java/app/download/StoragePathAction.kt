package app.download

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

/** The 下载路径 row (kind 2): opens the path dialog with the stored path in its field. */
@Suppress("UNCHECKED_CAST")
class StoragePathAction(
    private val settings: State<*>,
    private val pathInput: MutableState<*>,
    private val showPathDialog: MutableState<*>,
    private val kind: Int,
) : ComposeClickAction {
    override fun invoke() {
        (pathInput as MutableState<String>).value = (settings.value as DownloadSettingsState).downloadPath
        (showPathDialog as MutableState<Boolean>).value = true
    }
}
