package app.download

/**
 * One task's state read from the SDK in a progress pass (TorrentEngine.updateAllProgress).
 */
data class TorrentTaskInfo(
    val taskId: Long,
    val downloaded: Long,
    val speed: Long,
    val total: Long,
    val state: Int,
    val errorCode: Int
)
