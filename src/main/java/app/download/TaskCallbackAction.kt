package app.download

import androidx.compose.runtime.MutableState

/**
 * The task sheet's rows that hand the task id to a screen callback and close the sheet: 立即播放
 * (kind 0, onPlay) and 查看详情 (kinds 1 and 2, onShowDetails).
 */
class TaskCallbackAction(
    private val callback: (Any?) -> Any?,
    private val task: DownloadTask,
    private val sheetState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        sheetState.value = null
        when (kind) {
            0 -> callback(task.taskId)
            else -> callback(task.taskId)
        }
    }
}
