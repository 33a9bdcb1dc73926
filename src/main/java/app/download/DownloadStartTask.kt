/*
 * Clears the duplicate warning, then enqueues every file marked selected in the current UI state;
 * failures other than cancellation become a UI error message.
 */
package app.download

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class DownloadStartTask(private val viewModel: DownloadViewModel) {
    suspend fun execute() {
        try {
            viewModel.uiState.update { state ->
                state.copy(duplicateWarning = null)
            }
            val selected = viewModel.uiState.value.files.filter { it.isSelected }
            viewModel.enqueueTasks(selected)
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not reported as a failed start.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.uiState.update { state ->
                state.copy(error = "下载启动失败")
            }
        }
    }
}
