package app.download

internal suspend fun ResumeDownloadCoroutine(downloader: TorrentEngine, taskId: Long) {
    try {
        // With the Wi-Fi-only setting on and no Wi-Fi, the task is left untouched.
        val skipMigration: Boolean = FlowValues.first(downloader.settings.wifiOnlyFlow) as Boolean
        if (skipMigration && !TorrentEngine.isOnWifi(downloader)) {
            return
        }
        // The task leaves the paused set even if its entity is then not found.
        downloader.pausedTasks.remove(taskId)
        val entity: DownloadTaskEntity = downloader.repository.dao.findTaskById(taskId) ?: return
        val magnetUri: String = entity.magnetUri
        // Tasks that still need a torrent from a supported URL go through startHls instead.
        if (TorrentEngine.needsTorrentFetch(entity) && TorrentEngine.isSupportedUrl(magnetUri)) {
            downloader.startHls(taskId, magnetUri, entity.name)
            return
        }
        val torrentPath = entity.torrentPath
        // A blank path is passed on as null.
        val savedPath: String? = if (torrentPath.isBlank()) {
            null
        } else {
            torrentPath
        }
        // A non-numeric size or one too large for Int falls back to 0.
        val intOrNull: Int? = entity.totalSize.trim().toIntOrNull()
        downloader.startTorrent(entity.magnetUri, entity.name, taskId, intOrNull ?: 0, savedPath)
    } catch (exception: Exception) {
        downloader.appendLog("resumeDownload", "Error task=" + taskId, exception)
    }
}
