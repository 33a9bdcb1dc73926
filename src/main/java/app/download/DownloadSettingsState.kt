package app.download

/** What the 下载设置 card reads (DownloadSettingsContent): 仅 Wi-Fi 下载, 下载路径 and 同时下载任务数. */
open class DownloadSettingsState(
    @JvmField val wifiOnly: Boolean,
    @JvmField val downloadPath: String,
    @JvmField val concurrentTasks: Int,
)
