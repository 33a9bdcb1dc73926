package app.download

import androidx.compose.runtime.MutableState

/** The task sheet's 删除此任务 (kind 0 unfinished, 1 completed): closes the sheet and asks the delete confirm for the task. */
class DeleteTaskAction(
    private val task: DownloadTask,
    private val deleteTarget: MutableState<Any?>,
    private val sheetState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        sheetState.value = null
        when (kind) {
            0 -> deleteTarget.value = task
            else -> deleteTarget.value = task
        }
    }
}
