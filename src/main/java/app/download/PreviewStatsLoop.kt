package app.download

import com.xunlei.downloadlib.XLDownloadManager
import kotlinx.coroutines.delay

/**
 * The preview task's stats: once a second its downloaded bytes and speed go into the engine's
 * speedSample, for as long as it is the engine's tracked preview task (stopAll clears both).
 */
suspend fun runStatsLoop(engine: TorrentEngine, taskId: Long, fileIndex: Int) {
    while (engine.lastTaskId == taskId) {
        val info = engine.safeSdkCall(null) { XLDownloadManager.getTaskInfo(taskId) }
        if (info != null) engine.speedSample.value = info.downloadSize to info.downloadSpeed
        delay(1000L)
    }
}
