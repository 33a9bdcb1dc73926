/*
 * Starts a download task as an extension of TorrentEngine, either parking it in the queue or
 * binding it to a Thunder BT task for its torrent file. If the torrent file is missing, it
 * re-parses it from the info hash. It then either reuses the Thunder task already mapped to that
 * torrent or starts a new one covering every file index that active tasks want from it. The shared
 * maps torrentTaskIds, torrentIndex and taskMap link torrent paths, Thunder ids, wanted indices
 * and tasks, so they are updated together.
 */
package app.download

import android.os.CancellationSignal
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Each early exit that ends the task calls tickProgress, while the success path starts the
 * progress monitor instead.
 */
suspend fun TorrentEngine.startTorrentTask(
    taskId: Long,
    filePath: String?,
    saveDirPath: String,
    infoHash: String,
    configFileIdx: Int
) {
    try {
        // With the concurrency limit on and no free slot, the task waits in the queue
        if (settings.limitConcurrentDownloads.first() && !hasFreeSlot()) {
            // The task key is released before the task is queued, so a later start for this task
            // is not blocked by it.
            releaseTaskKey(taskId, filePath)
            queuedTaskIds.add(taskId)
            getRepository().insertRecord(taskId, 2, 2)
            tickProgress()
            return
        }
        queuedTaskIds.remove(taskId)
        getRepository().insertRecord(taskId, 1, 0)

        val saveDir = File(saveDirPath)
        if (!saveDir.exists()) {
            saveDir.mkdirs()
        }

        var torrentPath = filePath

        // A null path and a deleted file are handled the same way, and parsing runs on the IO
        // dispatcher.
        if (torrentPath == null || !File(torrentPath).exists()) {
            logMessage("startDownload", "Torrent path missing for task $taskId, re-parsing")
            val reparseResult =
                withContext(Dispatchers.IO) {
                    parseMagnetTask(infoHash)
                }
            if (reparseResult?.torrentPath != null) {
                torrentPath = reparseResult.torrentPath
                getRepository().dao.updateTorrentPath(reparseResult.torrentPath, taskId)
            }
        }

        // This is checked again because re-parsing may return null or a path without a file.
        if (torrentPath == null || !File(torrentPath).exists()) {
            logMessage("startDownload", "No torrent path for task $taskId")
            releaseTaskKey(taskId, filePath)
            getRepository().insertRecord(taskId, 4, errorMessage = "种子文件缺失或下载失败")
            tickProgress()
            return
        }

        val resolvedPath: String = torrentPath
        var thunderId = 0L

        // Every task row for the same torrent file is loaded, oldest first; this query is needed
        // for the index set and for re-registering sibling tasks.
        val tasksForTorrent =
            getRepository().dao.database.queryTasks(
                CancellationSignal(),
                SqlQuery
                    .acquire(
                        1,
                        "SELECT * FROM download_tasks WHERE torrentPath = ? ORDER BY addedTime ASC",
                    ).also { query ->
                        query.bindString(1, resolvedPath)
                    },
            )

        // File indices already wanted from this torrent by this task and the other active tasks
        val selectedIndices =
            tasksForTorrent
                .filter { it.status != 3 }
                .filter { it.id == taskId || activeTaskIds.contains(it.id) }
                .mapNotNull { it.fileIndex.trim().toIntOrNull() }
                .toMutableSet()
                .also { indices -> indices.add(configFileIdx) }
                .sorted()
                .toIntArray()

        val existingId = torrentTaskIds[resolvedPath]
        if (existingId != null && existingId > 0L) {
            // A running Thunder task without this file index is stopped and all its mappings are
            // dropped, so a new task can be added with the wider index set; the 300 ms pause comes
            // before that add.
            if (!(torrentIndex[existingId] ?: emptySet()).contains(configFileIdx)) {
                logMessage(
                    "startDownload",
                    "Expanding torrent task: stopping old thunderId=$existingId to add fileIdx=$configFileIdx",
                )
                callThunder(Unit) { Thunder.stopTask(existingId) }
                torrentTaskIds.remove(resolvedPath)
                torrentIndex.remove(existingId)
                taskMap.entries.removeIf { it.value.thunderId == existingId }
                delay(300)
            } else {
                thunderId = existingId
                logMessage(
                    "startDownload",
                    "Reusing thunderId=$thunderId for task=$taskId fileIdx=$configFileIdx (configured)",
                )
            }
        }

        if (thunderId <= 0L) {
            // This makes up to five add attempts, with waits of 800, 1600, 2400, 3200 and 4000 ms
            // after each failure, about 12 s in total if all five fail.
            for (attempt in 1..5) {
                // Another start for the same torrent may have added it in the meantime
                val raceId = torrentTaskIds[resolvedPath]
                if (raceId != null && raceId > 0L && (torrentIndex[raceId] ?: emptySet()).contains(configFileIdx)) {
                    thunderId = raceId
                    logMessage(
                        "startDownload",
                        "Race resolved: reusing thunderId=$thunderId for task=$taskId fileIdx=$configFileIdx",
                    )
                    break
                }
                val addedId =
                    callThunder(0L) {
                        addThunderTask(resolvedPath, configFileIdx, taskId, torrentPath, saveDir, selectedIndices, attempt)
                    }
                thunderId = addedId
                // A non-positive id counts as a failed add.
                if (addedId <= 0L) {
                    delay(attempt * 800L)
                    continue
                }
                torrentTaskIds[resolvedPath] = addedId
                torrentIndex[addedId] = selectedIndices.toSet()
                // Sibling tasks lost their taskMap entries when the old Thunder task was stopped,
                // so active ones are mapped again onto the new id with their own file index.
                for (task in tasksForTorrent) {
                    val idx = task.fileIndex.trim().toIntOrNull() ?: continue
                    if (task.id != taskId && task.status != 3 && activeTaskIds.contains(task.id)) {
                        taskMap[task.id] = ThunderRecord(idx, addedId, saveDirPath, resolvedPath, registered = true)
                    }
                }
                break
            }
        }

        if (thunderId > 0L) {
            taskMap[taskId] = ThunderRecord(configFileIdx, thunderId, saveDirPath, resolvedPath, registered = true)
            logMessage("startDownload", "Registered: task=$taskId thunder=$thunderId fileIdx=$configFileIdx")
            startProgressMonitor()
            return
        }

        logMessage("startDownload", "FAILED all attempts for task=$taskId")
        releaseTaskKey(taskId, torrentPath)
        getRepository().insertRecord(taskId, 4, errorMessage = "Thunder 添加 BT 任务失败")
        tickProgress()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        appendLog("startDownload", "Unexpected error task=$taskId", e)
        releaseTaskKey(taskId, filePath)
        getRepository().insertRecord(
            taskId,
            4,
            errorMessage = e.message?.take(80).orEmpty().ifBlank { e.javaClass.simpleName },
        )
        tickProgress()
    }
}
