package app.download

import com.quavotec.service.DownloadService

/**
 * DownloadService's answers to DownloadStateObserver, both through the service branch of
 * DownloadCallback (kind 4): while tasks download, the notification says how many and how fast;
 * otherwise it shows the idle text, and once the queue is empty for 3 s the service leaves the
 * foreground.
 */
suspend fun DownloadService.onActiveDownloads(downloading: Int, queued: Int, speed: Long) =
    DownloadCallback(4, this).emit(DownloadState(true, downloading, queued, speed))

suspend fun DownloadService.onNoActiveDownloads(downloading: Int, queued: Int, speed: Long) =
    DownloadCallback(4, this).emit(DownloadState(true, downloading, queued, speed))
