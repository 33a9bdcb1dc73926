package app.download

import com.xunlei.downloadlib.XLDownloadManager

/**
 * Removes the task from [taskMap], stores status 2 for it and, unless another tracked task
 * shares its SDK task, stops that SDK task; then restarts the progress loop.
 */
private suspend fun TorrentEngine.pauseTask(taskId: Long, task: ThunderRecord?, status: Int) {
    try {
        // Falls back to the passed task when it is not tracked, so an untracked task still gets
        // paused.
        val taskToPause = taskMap.remove(taskId) ?: task
        repository.insertRecord(taskId, 2, status)
        // Removal already happened, so any match here is a different entry sharing the id; the SDK
        // call is skipped then.
        if (taskToPause != null && taskMap.values.none { it.taskId == taskToPause.taskId }) {
            safeSdkCall(Unit) { XLDownloadManager.stopTask(taskToPause.taskId) }
        }
        startProgressLoop()
    } catch (e: Exception) {
        appendLog("pauseDownload", "Error task=$taskId", e)
    }
}
