package app.download

/**
 * The downloads list's row clicks (DownloadsScreen's `TaskAction(callback, task, kind)`): kinds 1
 * (an active row) and 3 (a completed row) pass the task id to onTaskClick, kinds 2 and 4 to
 * onOpenFile (the row's play button).
 */
class TaskRowAction(private val callback: (Any?) -> Any?, private val task: DownloadTask, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 3 -> callback(task.taskId)
            else -> callback(task.taskId)
        }
    }
}
