package app.download

/**
 * The SDK task a download task is tracked under in TorrentEngine.taskMap: the SDK task id, where
 * it saves, its link, the torrent file index, and the torrent path (or "direct_<id>" slot key).
 */
data class ThunderRecord(
    @JvmField val taskId: Long,
    val savePath: String,
    val magnetUri: String,
    val fileIndex: Int = 0,
    val torrentName: String?,
    /** A torrent file's task, as against a direct link's ("direct_<id>"). */
    @JvmField val isBt: Boolean = torrentName?.startsWith("direct_") != true,
    /** The file's index inside the SDK's BT task. */
    @JvmField val subIndex: Int = fileIndex
)
