/*
 * Collects the settings repository's data flow with CollectAction(2, null).
 */
package app.download

/**
 * 任务启动器：收集设置仓库的数据流
 */
class TaskStarter(val host: DownloadViewModel2) {
    suspend fun run() {
        FlowCollect.collectAll(FlowSource.of(host.settingsRepository.data), CollectAction(2, null))
    }
}
