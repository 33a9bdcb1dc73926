package app.download

/**
 * A parsed torrent (from a magnet's metadata or a local .torrent): its name, total size, files,
 * the kept copy of the .torrent file, and whether it holds several files under a base folder.
 */
data class ParsedTorrent(
    val name: String,
    val totalSize: Long,
    val files: List<TorrentFileEntry>,
    val torrentFilePath: String,
    val isMultiFile: Boolean
)

/** One file of a parsed torrent: its name, index in the torrent and size. */
data class TorrentFileEntry(val name: String, val index: Int, val size: Long)
