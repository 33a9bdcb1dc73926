/*
 * Stops each engine task once per id, cancels all HLS downloads, empties the in-memory maps and
 * sets listed below, and cancels and forgets tracked jobs. It then deletes the files and database
 * rows of tasks with status 0, 1, 2 or 4, and zeroes the queue size and total bytes flows. Any
 * exception aborts the remaining steps and is only logged, so a failure partway through leaves the
 * later cleanup undone.
 */
package app.download

import com.xunlei.downloadlib.XLDownloadManager

/**
 * جاب حذف تمام تسک‌های غیر از تکمیل‌شده
 */
internal class RemoveNonCompletedJob(
    private val manager: TorrentEngine,
) {
    suspend fun run() {
        try {
            // 1. توقف تمام تسک‌های موجود (هر شناسه فقط یک بار)
            val processedIds = mutableSetOf<Long>()
            // taskMap may hold several entries with the same taskId, and processedIds makes sure
            // stopTask is issued only once per id.
            for (task in manager.taskMap.values) {
                if (task.taskId !in processedIds) {
                    manager.safeSdkCall(Unit) {
                        XLDownloadManager.stopTask(task.taskId)
                    }
                    processedIds.add(task.taskId)
                }
            }

            // توقف تمام HLS downloads
            manager.hlsDownloader.cancelAll()

            // 2. پاکسازی تمام mapها و مجموعه‌ها
            manager.taskMap.clear()
            manager.activeIds.clear()
            manager.publishActiveCount()
            manager.ignoredIds.clear()
            manager.wifiPausedIds.clear()
            manager.torrentTaskSets.clear()
            manager.torrentIndex.clear()
            manager.activeKeys.clear()
            manager.keyByTaskId.clear()
            manager.progressSamples.clear()
            manager.knownSizes.clear()

            // 3. لغو تمام jobsها
            manager.jobsById.values.forEach { it.cancel() }
            // Jobs are cancelled before the map is cleared so that none keeps running without a
            // reference.
            manager.jobsById.clear()

            // 4. پاکسازی pending starts
            manager.pendingStarts.clear()

            // 5. حذف تمام تسک‌های غیر تکمیل‌شده از دیتابیس
            val queuedTasks = manager.repository.findTasksByStatus(1)
            val pausedTasks = manager.repository.findTasksByStatus(2)
            val pendingTasks = manager.repository.findTasksByStatus(0)
            val failedTasks = manager.repository.findTasksByStatus(4)

            val nonCompletedTasks = queuedTasks + pausedTasks + pendingTasks + failedTasks
            for (task in nonCompletedTasks) {
                // Files are deleted first; if that throws, the row stays and the loop stops.
                manager.deleteTaskFiles(task)
                manager.repository.deleteById(task.id)
            }

            // 6. ریست کردن StateFlowها
            manager.queueSize.value = 0
            manager.totalBytes.value = 0

        } catch (e: Exception) {
            manager.appendLog("removeAllNonCompleted", "Error", e)
        }
    }
}
