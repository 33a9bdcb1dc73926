package app.download

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The downloads tab's view model (DownloadComposables.DownloadsScreen, the task sheet's
 * DownloadController): the task rows, the queue size and the engine's actions. The rows of one
 * magnet link (a torrent's files) are one [DownloadTask]. [busy] is true while a clear or delete
 * job runs.
 */
class DownloadsViewModel(engine: TorrentEngine) : TaskActions(engine), DownloadController {
    // One subscription to the task table serves both the rows and the queue banner's count.
    private val rows = engine.repository.observeAllTasks().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val tasks: StateFlow<List<DownloadTask>> = rows
        .map { rows -> toTasks(rows) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val busyFlow = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyFlow.asStateFlow()

    /**
     * The queue banner's count: tasks waiting for a slot (status 0), as the engine's
     * refreshQueueSize counts them. The engine's queueSizeFlow can't serve it: its progress loop
     * adds the downloading tasks to it.
     */
    val queuedCount: StateFlow<Int> = rows
        .map { rows -> rows.count { it.status == 0 } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    // The kind 11 button passes the first id of a row; every file of that row is paused or resumed.
    override fun pauseTask(taskId: Long) = idsOf(taskId).forEach { super.pauseTask(it) }

    override fun resumeTask(taskId: Long) = idsOf(taskId).forEach { super.resumeTask(it) }

    override fun pause(task: DownloadTask) = pauseTask(task.taskId)

    override fun resume(task: DownloadTask) = resumeTask(task.taskId)

    override fun pauseForLater(task: DownloadTask) = pauseTask(task.taskId)

    override fun retry(task: DownloadTask) = resumeTask(task.taskId)

    override fun getRepository(): DownloadTaskDao = engine.repository

    /** Removes every file of the task and its downloaded data. */
    fun deleteTask(task: DownloadTask) = task.taskIds.forEach { engine.removeTask(it) }

    /** Stops and removes every task that is not completed, with its files. */
    fun clearUnfinished() = runJob { RemoveNonCompletedJob(engine).run() }

    /** Removes every completed task with its files. */
    fun deleteCompleted() = runJob { removeTasksCoroutine(engine) }

    /** Removes every task with its files. */
    fun deleteAll() = runJob {
        RemoveNonCompletedJob(engine).run()
        removeTasksCoroutine(engine)
    }

    private fun runJob(block: suspend () -> Unit) {
        viewModelScope.launch {
            busyFlow.value = true
            try {
                block()
            } finally {
                busyFlow.value = false
            }
        }
    }

    private fun idsOf(taskId: Long): List<Long> =
        tasks.value.firstOrNull { taskId in it.taskIds }?.taskIds ?: listOf(taskId)

    companion object {
        /** Groups the rows (newest first) by magnet link into list rows. */
        @JvmStatic
        fun toTasks(rows: List<DownloadTaskEntity>): List<DownloadTask> {
            val groups = LinkedHashMap<String, MutableList<DownloadTaskEntity>>()
            for (row in rows) {
                val key = if (row.magnetUri.isBlank()) "#" + row.id else row.magnetUri
                groups.getOrPut(key) { ArrayList() }.add(row)
            }
            return groups.values.map { group ->
                val files = group.sortedBy { it.id }
                val first = files[0]
                val total = files.sumOf { it.totalSize }
                val downloaded = files.sumOf { it.downloadedSize }
                val speed = files.sumOf { it.speed }
                val statuses = files.map { it.status }
                val status = when {
                    statuses.all { it == 3 } -> 3
                    1 in statuses -> 1
                    2 in statuses -> 2
                    0 in statuses -> 0
                    else -> 4
                }
                val title = if (files.size > 1 && !first.groupName.isNullOrBlank()) first.groupName else first.name
                val progress = if (total > 0) downloaded.toFloat() / total else first.progress
                DownloadTask(files.map { it.id }, title, CacheInfo.of(downloaded).text, CacheInfo.of(total).text,
                    ModifierChain.formatSpeed(speed), progress, DownloadTask.statusOf(status), files.size,
                    files.firstOrNull { it.status == 4 }?.errorMessage, first.magnetUri)
            }
        }
    }
}
