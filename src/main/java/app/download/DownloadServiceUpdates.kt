package app.download

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import com.quavotec.service.DownloadService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * DownloadService's answers to DownloadStateObserver: while tasks download, the notification says
 * how many and how fast; otherwise it shows the idle text, and once the queue is empty for 3 s the
 * service leaves the foreground.
 */
fun DownloadService.onActiveDownloads(downloading: Int, queued: Int, speed: Long) {
    // Has tasks, cancel any pending stop
    pendingState?.cancel()
    pendingState = null
    showDownloadText("$downloading 个任务下载中 • ${formatSpeed(speed)}")
}

fun DownloadService.onNoActiveDownloads(downloading: Int, queued: Int, speed: Long) {
    // All tasks finished (no active or queued)
    if (queued == 0) {
        // At most one delayed stop is pending; a task arriving within these 3 s cancels it.
        if (pendingState == null || !pendingState!!.isActive) {
            pendingState = serviceScope.launch {
                delay(3000)
                if (foregroundStarted) {
                    stopForeground(Service.STOP_FOREGROUND_DETACH)
                    foregroundStarted = false
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(1001)
                }
            }
        }
    } else {
        pendingState?.cancel()
        pendingState = null
    }
    showDownloadText("即取下载服务运行中")
}

private fun DownloadService.showDownloadText(message: String) {
    // The first update starts foreground; later ones replace notification 1001.
    if (!foregroundStarted) {
        startForegroundWithText(message)
    } else {
        try {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(1001, buildNotification(message))
        } catch (e: Exception) {
            // Ignore notification update errors
        }
    }
}

private fun formatSpeed(bytesPerSecond: Long): String = when {
    bytesPerSecond >= 1024L * 1024L -> String.format(Locale.ROOT, "%.1f MB/s", bytesPerSecond / 1048576.0)
    bytesPerSecond >= 1024L -> String.format(Locale.ROOT, "%.1f KB/s", bytesPerSecond / 1024.0)
    else -> "$bytesPerSecond B/s"
}
