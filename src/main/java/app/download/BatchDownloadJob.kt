/*
 * Inserts and starts a download task for each selected parse result that has a non-blank link and
 * is not already queued. One event is emitted if anything was inserted; otherwise an error is set
 * on the UI state.
 */
package app.download

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class BatchDownloadJob(
    private val state: ParseUiState,
    private val selectedIndices: Set<Int>,
    private val viewModel: DownloadViewModel
) {
    suspend fun run() {
        // Falls back to the plugin name, then to a fixed label, when the torrent name is blank.
        val torrentName = state.torrentName.ifBlank { state.pluginName.ifBlank { "插件下载" } }
        val savePath = state.savePath
        var insertedCount = 0
        val skipped = mutableListOf<String>()
        try {
            for (index in selectedIndices) {
                // Indices beyond pluginResults are skipped rather than throwing.
                val item = state.pluginResults.getOrNull(index) ?: continue
                val magnetUrl = item.url.trim()
                if (magnetUrl.isBlank()) continue
                val fileName = viewModel.buildFileName(item)
                // A task already stored for this link is counted as skipped, not reinserted.
                val existing = viewModel.repository.findTaskByMagnetAndFiles(magnetUrl, "0")
                if (existing != null) {
                    skipped += fileName
                    continue
                }
                val newId = viewModel.repository.insertEntity(
                    DownloadTaskEntity(magnetUrl, fileName, 0L, savePath, "0", "", torrentName)
                )
                viewModel.torrentEngine.startDownload(newId, magnetUrl, savePath)
                insertedCount++
            }
            if (insertedCount > 0) {
                viewModel._events.emit(Unit)
                return
            }
            // Reached only when nothing was inserted; the message differs for an all-duplicate
            // selection and a selection with no usable link.
            viewModel.uiState.update {
                it.copy(
                    error = if (skipped.isNotEmpty()) "选中的资源都已经在下载列表里了" else "未找到可下载的资源链接"
                )
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine stops normally; other failures become a UI
            // error.
            if (ex is CancellationException) throw ex
            ex.printStackTrace()
            viewModel.uiState.update {
                it.copy(
                    error = "下载启动失败：${ex.message}"
                )
            }
        }
    }
}
