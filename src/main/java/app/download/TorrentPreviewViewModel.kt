package app.download

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class TorrentPreviewViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: DownloadTaskDao,
    val torrentEngine: TorrentEngine,
    val settingsRepository: com.quavotec.data.repository.SettingsRepository
) : ViewModel() {

    /**
     * Missing arguments default to 0, "" and -1; playlist loading needs taskId above 0.
     */
    val taskId: Long = savedStateHandle.get("taskId") ?: 0L
    private val previewUrl: String = savedStateHandle.get("previewUrl") ?: ""
    val previewTitle: String = savedStateHandle.get("previewTitle") ?: ""
    private val previewTorrentPath: String = savedStateHandle.get("previewTorrentPath") ?: ""
    private val previewFileIndex: Int = savedStateHandle.get("previewFileIndex") ?: -1

    /**
     * Preview needs a URL, or a torrent path with index 0 or more; the default -1 never qualifies.
     */
    val hasPreview = previewUrl.isNotBlank() || (previewTorrentPath.isNotBlank() && previewFileIndex >= 0)

    private val _previewUrl = MutableStateFlow(previewUrl)
    val previewUrlState = _previewUrl
    private val _isLoading = MutableStateFlow(false)
    val loadingState = _isLoading
    private val _error = MutableStateFlow<String?>(null)
    val errorState = _error

    val torrentStatusFlow = torrentEngine.engineStateFlow

    val statusFlow = torrentEngine.speedSampleFlow.map { it.second }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        0L
    )
    /**
     * Only a real task outside preview observes the DAO; otherwise taskInfo stays a null state.
     */
    val taskInfo = if (taskId > 0 && !hasPreview) {
        repository.observeTaskById(taskId)
            .stateIn(viewModelScope, SharingStarted.Lazily, null)
    } else {
        MutableStateFlow<DownloadTaskEntity?>(null)
    }

    // Playlist & file index state
    private val _fileIndex = MutableStateFlow(0)
    val fileIndexState = _fileIndex
    private val _playlist = MutableStateFlow<List<PlaylistItem>>(emptyList())
    val playlistState = _playlist

    val isStreamable: Boolean
        get() {
            if (!hasPreview) return false
            // Torrent previews and loopback URLs are never streamable, only a non-blank remote
            // URL.
            if (previewTorrentPath.isNotBlank()) return false
            val url = previewUrlState.value
            return url.isNotBlank() && !url.startsWith("http://127.0.0.1") && !url.startsWith("http://localhost")
        }

    init {
        if (!hasPreview && taskId > 0) {
            viewModelScope.launch {
                loadPlaylist()
            }
        }
    }

    /**
     * Returns the cached proxy URL for an HLS task's playlist, registering it on first use.
     * Returns null when the task is not an HLS task or has no name.
     */
    @Throws(IOException::class)
    fun resolveStreamUrl(task: DownloadTaskEntity?): String? {
        // Returns null for a null task, a non-blank sourcePath, a non-M3U8 source or a blank name.
        var url: String? = null
        if (task == null) return null
        val engine = torrentEngine
        if (task.torrentPath.isBlank() && engine.isM3u8Url(task.magnetUri)) {
            var outputName: String? = task.name
            if (outputName!!.isBlank()) outputName = null
            if (outputName != null) {
                // Case is ignored: "ep1" becomes "ep1.m3u8", "EP1.M3U8" stays as is.
                if (!outputName.endsWith(".m3u8", ignoreCase = true)) {
                    outputName = "$outputName.m3u8"
                }
                val downloader = engine.hlsDownloader
                val savePath = task.savePath
                val cache = downloader.localServer.servedFiles
                val id = task.id
                // Keyed by task id, so a task registers once; later calls return the cached URL
                // even if name or savePath changed.
                url = cache[id]
                if (url == null) {
                    // A failure preparing the output file is ignored; register may still throw
                    // IOException.
                    runCatching { HlsDownloader.rewriteM3u8(File(savePath, outputName)) }
                    val registration = downloader.localServer.registerTask(id, savePath, outputName)
                    url = registration.url
                    cache[id] = url
                }
            }
        }
        return url
    }

    val nextTaskId: Long?
        get() {
            val list = playlistState.value
            val next = fileIndexState.value + 1
            // Null at the last entry or with an empty playlist.
            return if (next < list.size) list[next].id else null
        }

    val hasNextFile: Boolean
        get() {
            val list = playlistState.value
            return list.isNotEmpty() && fileIndexState.value < list.size - 1
        }

    val taskIdState = MutableStateFlow(taskId)

    fun selectTaskId(id: Long) {
        val list = playlistState.value
        // Unknown ids change nothing; index and task id are always updated together.
        val index = list.indexOfFirst { it.id == id }
        if (index >= 0) {
            _fileIndex.value = index
            taskIdState.value = id
        }
    }

    internal suspend fun loadPlaylist() {
        val currentTask = repository.observeTaskById(taskId).first() ?: return
        if (currentTask.magnetUri.isBlank()) return
        val allTasks = repository.findTasksByMagnet(currentTask.magnetUri)
        val videoFiles = allTasks.filter {
            val ext = it.name.substringAfterLast('.', "").lowercase()
            ext in PlayerUtils.videoExtensions && it.totalSize > 0
        }
        // A playlist appears only with two or more sized video files; otherwise it stays empty. An
        // unmatched taskId selects entry 0.
        if (videoFiles.size > 1) {
            _playlist.value = videoFiles.map { PlaylistItem(it.id, it.name) }
            val idx = videoFiles.indexOfFirst { it.id == taskId }
            _fileIndex.value = if (idx >= 0) idx else 0
        }
    }

    /**
     * Emitting never suspends: one signal is buffered and a newer one replaces it.
     */
    val playlistEvents = MutableSharedFlow<PlaylistEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** The preview's "下载" chip (ClickActionTask kind 15): PreviewDownloader turns the streamable URL into a task. */
    suspend fun startDownload() = PreviewDownloader(this)()

    /**
     * MediaLoadingTask's other states: a local file as an http URL on 127.0.0.1 (the SDK's local
     * server), or "" when it can't be served, in which case the player opens the file itself.
     */
    suspend fun resolveLocalPath(path: String): String? =
        torrentEngine.safeSdkCall("") { com.xunlei.downloadlib.XLDownloadManager.getLocalUrl(path) }

    /**
     * The selected episode's row: the route's task until another episode is chosen (taskInfo stays
     * on the route's id), so the player plays the row it is switched to.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val selectedTask = taskIdState.flatMapLatest { id ->
        if (id == taskId) taskInfo else repository.observeTaskById(id)
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * A torrent preview: PreviewStreamJob fetches the file into the preview cache and gives the URL
     * the player opens (previewUrlState), or nothing, which is shown as the preview's error.
     */
    private suspend fun startTorrentPreview() {
        if (previewUrl.isNotBlank() || previewTorrentPath.isBlank() || previewFileIndex < 0) return
        _isLoading.value = true
        val url = PreviewStreamJob(previewFileIndex, previewTorrentPath, torrentEngine).run()
        _isLoading.value = false
        if (url != null) _previewUrl.value = url else _error.value = "无法获取播放地址"
    }

    // The preview runs in the view model's scope (the main looper), not in the screen's
    // composition, so it lasts as long as the player's entry and its poll loop's delays pass.
    init {
        viewModelScope.launch { startTorrentPreview() }
    }

    override fun onCleared() {
        // The engine is stopped only for preview sessions; task views leave downloads running.
        if (hasPreview) {
            torrentEngine.stopAll()
        }
    }
}
