package app.download

/**
 * The parse screen's first state: loading, nothing parsed yet, saving under [savePath].
 */
fun ParseUiState(savePath: String): ParseUiState = ParseUiState(
    true, null, "", "", 0, savePath, "0 B", emptyList<TorrentFile>(), null, false,
    false, emptyList<com.quavotec.data.remote.ParseResult>(), "", emptySet<Int>(), null, false, "", ""
)

/** Kotlin's copy with named arguments for the Java [ParseUiState]; every field not named is kept. */
fun ParseUiState.copy(
    isLoading: Boolean = this.isLoading,
    error: String? = this.error,
    torrentName: String = this.torrentName,
    totalSize: String = this.totalSize,
    fileCount: Int = this.fileCount,
    savePath: String = this.savePath,
    selectedSize: String = this.selectedSize,
    files: List<TorrentFile> = this.files,
    torrentPath: String? = this.torrentPath,
    hasBaseFolder: Boolean = this.hasBaseFolder,
    isPluginMode: Boolean = this.isPluginMode,
    pluginResults: List<com.quavotec.data.remote.ParseResult> = this.pluginResults,
    pluginName: String = this.pluginName,
    pluginSelectedIndices: Set<Int> = this.pluginSelectedIndices,
    duplicateWarning: DownloadQueue? = this.duplicateWarning,
    isDirectMode: Boolean = this.isDirectMode,
    directProtocol: String = this.directProtocol,
    directFileName: String = this.directFileName
): ParseUiState = ParseUiState(
    isLoading, error, torrentName, totalSize, fileCount, savePath, selectedSize, files, torrentPath,
    hasBaseFolder, isPluginMode, pluginResults, pluginName, pluginSelectedIndices, duplicateWarning,
    isDirectMode, directProtocol, directFileName
)

/** One file of the parse screen's list; [index] is its place in the torrent. */
data class TorrentFile(
    val name: String,
    val size: Long,
    val index: Int,
    val url: String? = null,
    val isSelected: Boolean = true
)
