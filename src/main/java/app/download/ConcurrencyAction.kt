package app.download

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** The 同时下载任务数 row: opens its dialog with the stored count chosen. */
@Suppress("UNCHECKED_CAST")
class ConcurrencyAction(
    private val settings: State<*>,
    private val limit: MutableIntState,
    private val showDialog: MutableState<*>,
) : ComposeClickAction {
    override fun invoke() {
        limit.intValue = (settings.value as DownloadSettingsState).concurrentTasks
        (showDialog as MutableState<Boolean>).value = true
    }
}
