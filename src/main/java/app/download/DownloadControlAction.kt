package app.download

import androidx.compose.runtime.MutableState

/** The task sheet's status row: 暂停下载 (0), 继续下载 (1), 暂停（稍后再下） (2), 重试下载 (3); the sheet closes. */
class DownloadControlAction(
    private val controller: DownloadController,
    private val task: DownloadTask,
    private val sheetState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        sheetState.value = null
        when (kind) {
            0 -> controller.pause(task)
            1 -> controller.resume(task)
            2 -> controller.pauseForLater(task)
            else -> controller.retry(task)
        }
    }
}
