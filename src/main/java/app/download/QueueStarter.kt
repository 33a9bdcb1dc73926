/*
 * Starts queued downloads: it loads status-0 tasks, skips any already running as a torrent, direct
 * or HLS job, and launches the rest by type until activeIds reaches maxConcurrent. The ticker is
 * started afterwards, and any exception is logged rather than thrown.
 */
package app.download

class QueueStarter(private val queue: TorrentEngine) {

    suspend operator fun invoke() {
        try {
            val tasks = queue.repository.findTasksByStatus(0)
            if (tasks.isEmpty()) {
                // The ticker is started even when nothing is queued.
                queue.startTicker()
                return
            }
            val maxToStart = queue.maxConcurrent
            for (task in tasks) {
                if (queue.activeIds.contains(task.id)) continue
                if (queue.taskMap.containsKey(task.id)) continue
                val hlsJob = queue.hlsDownloader.jobs[task.id]
                if (hlsJob?.isActive == true) continue
                // The limit is checked after the skips, so already-running tasks never use up a
                // slot here.
                if (queue.activeIds.size >= maxToStart) break

                if (queue.isDirectTask(task)) {
                    if (queue.isM3u8Url(task.magnetUri)) {
                        queue.startHls(task.id, task.magnetUri, task.savePath)
                    } else {
                        queue.startDirect(task.id, task.magnetUri, task.savePath)
                    }
                } else {
                    val torrentPath = task.torrentPath.takeIf { it.isNotBlank() }
                    // A blank or non-numeric selection, such as "1,2", falls back to file index 0.
                    val fileIndex = task.selectedFileIndices.trim().toIntOrNull() ?: 0
                    queue.startTorrent(task.magnetUri, task.savePath, task.id, fileIndex, torrentPath)
                }
            }
            queue.startTicker()
        } catch (e: Exception) {
            queue.appendLog("startNextQueued", "Error", e)
        }
    }
}
