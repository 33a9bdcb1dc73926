/*
 * Watches the torrent engine's active count, queue size and total-bytes flows together with the
 * settings data, and reports each new combination to the service. It calls onActiveDownloads when
 * the active count is above zero and onNoActiveDownloads otherwise. Any exception thrown while
 * collecting, including cancellation, is logged and ends the call.
 */
package app.download

import android.util.Log
import com.quavotec.service.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class DownloadStateObserver(
    val service: DownloadService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val engine = service.torrentEngine
            val downloadingCount = engine.activeCountFlow
            val taskCount = engine.queueSizeFlow
            val connectedPeerCount = engine.totalBytesFlow
            val settingsRepo = service.settingsRepository

            // Combine emits nothing until all four flows have produced a value. The settings value
            // is dropped, and the outer distinctUntilChanged compares only the three numbers, so a
            // settings change on its own triggers no service call.
            combine(
                downloadingCount,
                taskCount,
                connectedPeerCount,
                settingsRepo.data.distinctUntilChanged()
            ) { downloading, tasks, peers, _ ->
                kotlin.Pair(downloading, kotlin.Pair(tasks, peers))
            }.distinctUntilChanged().flowOn(Dispatchers.IO).collect { (downloading, extra) ->
                val (tasks, peers) = extra
                if (downloading > 0) {
                    service.onActiveDownloads(downloading, tasks, peers)
                } else {
                    service.onNoActiveDownloads(downloading, tasks, peers)
                }
            }
        } catch (error: Exception) {
            Log.e("DownloadService", "observeState error", error)
        }
    }
}
