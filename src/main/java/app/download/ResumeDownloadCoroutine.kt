/*
 * Restarts a stored task, sending direct tasks to startHls and all others to startTorrent. It
 * first honours the Wi-Fi-only setting, and any exception is logged rather than thrown.
 */
package app.download

import kotlinx.coroutines.flow.first

internal suspend fun ResumeDownloadCoroutine(downloader: TorrentEngine, taskId: Long) {
    try {
        val skipMigration: Boolean = downloader.settingsRepository.wifiOnlyDownload.first()
        // Returning here, before ignoredIds is touched, leaves the task ignored while Wi-Fi-only
        // is set and the device is off Wi-Fi.
        if (skipMigration && !downloader.isOnWifi()) {
            return
        }
        downloader.ignoredIds.remove(taskId)
        // A missing task row ends the resume without a log entry.
        val entity: DownloadTaskEntity = downloader.repository.database.getTaskById(taskId) ?: return
        val magnetUri: String = entity.magnetUri
        // Direct-link tasks go through startHls instead.
        if (downloader.isDirectTask(entity)) {
            downloader.startHls(taskId, magnetUri, entity.savePath)
            return
        }
        val torrentPath = entity.torrentPath
        // A blank torrent path is passed on as null.
        val savedPath: String? = if (torrentPath.isBlank()) {
            null
        } else {
            torrentPath
        }
        // A blank, non-numeric or multi-value file index falls back to file 0.
        val intOrNull: Int? = entity.selectedFileIndices.trim().toIntOrNull()
        downloader.startTorrent(entity.magnetUri, entity.savePath, taskId, intOrNull ?: 0, savedPath)
    } catch (exception: Exception) {
        downloader.appendLog("resumeDownload", "Error task=" + taskId, exception)
    }
}
