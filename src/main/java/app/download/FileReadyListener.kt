package app.download

/**
 * Told by [HlsDownloader.download] each time a file of a task (key, init segment or segment) is on
 * disk, by its path relative to the task's save directory.
 */
interface FileReadyListener {
    fun onFileReady(relPath: String)
}
