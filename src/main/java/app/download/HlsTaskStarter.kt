/*
 * Starts one HLS download task for the engine. run wraps startHlsTask, which reads the task row,
 * applies the Wi-Fi-only setting, reserves an engine slot, rewrites the name to the engine's m3u8
 * form and hands the URL to the HLS downloader. Early returns write a status record instead of
 * throwing; only thrown exceptions take run's failure path.
 */
package app.download

import android.util.Log
import androidx.room.withTransaction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

private const val TAG = "TorrentEngine"

/**
 * HLS 任务启动器。
 *
 * 在后台协程中拉取 DB 行、校验 WiFi、名称改写并创建 HlsDownload 请求，
 * 失败时记录错误事件并立即释放槽位以便下一任务启动。
 */
internal class HlsTaskStarter(
    private val engine: TorrentEngine,
    private val taskId: Long,
    private val infoHash: String,
    private val displayName: String,
) {
    suspend fun run() {
        val launchFailed = try {
            startHlsTask()
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "startHlsTask failed task=$taskId", e)
            // Recording the error is wrapped so that a failing repository cannot stop the slot
            // release below.
            runCatching {
                engine.repository.insertRecord(taskId, 4, errorMessage = "HLS 启动失败：${e.message?.take(100)}")
            }
            true
        }
        if (launchFailed) {
            engine.releaseSlot(taskId, null)
            engine.startTicker()
        }
    }

    private suspend fun startHlsTask() {
        val task = engine.repository.database.getTaskById(taskId) ?: run {
            Log.w(TAG, "HLS task not found in DB: $taskId")
            return
        }
        // first() reads the setting once; a task paused for Wi-Fi is kept in wifiPausedIds.
        val wifiOnly = engine.settingsRepository.wifiOnlyDownload.first()
        if (wifiOnly && !engine.isOnWifi()) {
            engine.wifiPausedIds.add(taskId)
            engine.repository.insertRecord(taskId, 2, 2)
            return
        }
        // The id is cleared as soon as the Wi-Fi check passes, even if the slot reservation below
        // then fails.
        engine.wifiPausedIds.remove(taskId)
        if (!engine.tryReserveSlot(taskId, null)) {
            engine.repository.insertRecord(taskId, 0, 0)
            engine.startTicker()
            return
        }

        val m3u8Name = engine.toM3u8Name(task.name)
        if (m3u8Name != task.name) {
            // A failed rename does not stop the task from starting.
            runCatching {
                engine.repository.database.database.withTransaction {
                    engine.repository.insertEntity(DownloadTaskEntity.`copyWithName$default`(task, m3u8Name))
                }
            }
        }

        // m3u8Name names the output file whether or not the rename above was saved, and the URL
        // comes from the row's magnetUri.
        engine.hlsDownloader.startDownload(
            scope = engine.scope,
            taskId = taskId,
            m3u8Url = task.magnetUri,
            savePath = task.savePath,
            outputFileName = m3u8Name,
        )
    }
}
