package app.download

import androidx.compose.runtime.MutableState

/** A row's long press (kind 0 active, 1 completed): the task goes into the sheet's state, which opens the action sheet. */
class TaskDetailAction(private val task: DownloadTask, private val detailTask: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> detailTask.value = task
            else -> detailTask.value = task
        }
    }
}
