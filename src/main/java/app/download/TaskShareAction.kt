package app.download

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The task sheet's 复制链接 (kinds 0 and 2: the task's magnet link or URL to the clipboard) and
 * 用其他应用打开 (kind 1: the file, looked up in the task table, offered to other apps). The sheet
 * closes first.
 */
class TaskShareAction(
    private val task: DownloadTask,
    private val scope: CoroutineScope,
    private val controller: DownloadController,
    private val context: Context,
    private val sheetState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        sheetState.value = null
        when (kind) {
            1 -> scope.launch { openFile(controller.repository, task.taskId, context) }
            else -> DownloadComposables.copyLink(context, task.link)
        }
    }
}
