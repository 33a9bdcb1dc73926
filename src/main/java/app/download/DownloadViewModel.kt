/*
 * Backs a download screen that takes one link from saved navigation state, sorts it by kind and
 * publishes what it finds as a ParseUiState. Magnet links and local .torrent files are parsed
 * through the torrent engine and shown by showParsed. Any other link goes to the plugin engine
 * first, then to an extension check that picks a direct download, a single plugin-resolved file or
 * an error message. enqueueTasks later turns the chosen files into stored task rows, starts each
 * one in the torrent engine and emits a one-shot event once all are started. Each step writes its
 * result into _uiState through copy-based updates.
 */
package app.download

import android.net.Uri
import android.os.Environment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavotec.data.remote.ParseResult
import com.quavotec.data.remote.PluginInfo
import com.quavotec.data.repository.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLDecoder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val repository: DownloadTaskDao,
    val torrentEngine: TorrentEngine,
    val settingsRepository: SettingsRepository,
    val pluginEngine: PluginEngine,
    val configRepository: PluginConfigRepo
) : ViewModel() {

    /**
     * A missing "magnetUri" argument becomes an empty string, which init turns into the
     * invalid-link error.
     */
    val magnetUri: String = normalizeLink(
        savedStateHandle.get<String>("magnetUri") ?: ""
    )

    /**
     * The default save path is the public Downloads directory plus "/JiQu". enqueueTasks may
     * append a per-torrent subfolder to it.
     */
    internal val _uiState = MutableStateFlow(ParseUiState(savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/JiQu"))
    val uiState: MutableStateFlow<ParseUiState> = _uiState

    internal val _events = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    private val _progress = MutableSharedFlow<String>()
    val progress: SharedFlow<String> = _progress.asSharedFlow()

    init {
        // This runs in its own coroutine, separately from the link loading started below.
        viewModelScope.launch { pluginEngine.parseTask(this@DownloadViewModel) }
        if (magnetUri.isBlank()) {
            _uiState.update { it.copy(isLoading = false, error = "无效的链接") }
        } else {
            val lower = magnetUri.trim().lowercase()
            when {
                lower.startsWith("file://") && (lower.endsWith(".torrent") || lower.contains(".torrent?")) ->
                    viewModelScope.launch { loadTorrentFile() }
                magnetUri.startsWith("magnet:") ->
                    viewModelScope.launch { loadMagnet() }
                else ->
                    viewModelScope.launch { loadUrl() }
            }
        }
    }

    private val videoExtensions = setOf(
        "mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "ts", "m4v", "rmvb", "rm", "3gp",
        "mpg", "mpeg", "vob"
    )

    // ── Magnet ──
    private suspend fun loadMagnet() {
        _uiState.update { it.copy(isDirectMode = false) }
        // A null parse result is turned into the parse-failure error inside showParsed.
        showParsed(MagnetParseTask(3, magnetUri, torrentEngine).parse())
    }

    // ── torrent 文件 ──
    private suspend fun loadTorrentFile() {
        _uiState.update { it.copy(isDirectMode = false) }
        // If the URI has no path, an empty path is passed to the parser.
        showParsed(LocalTorrentParser.parse(Uri.parse(magnetUri).path ?: "", torrentEngine))
    }

    // ── HTTP/HTTPS: direct mode or plugin parse ──
    private fun loadUrl() { _uiState.update { it.copy(isPluginMode = false) }
        // 占位 UI 状态
        _uiState.update { it.copy(isDirectMode = true, directProtocol = runCatching { java.net.URI(magnetUri).scheme?.uppercase() }.getOrNull() ?: "URL", directFileName = sanitizeFileName(magnetUri), fileCount = 1) }
        // Records which branch the plugin result took. A ParseResult leaves it at "URL", so that
        // case also goes through the extension check below.
        var mode = "URL"
        // 优先插件解析
        val fileUrl = when (val result = pluginEngine.parseUrl(magnetUri, {
            // The fallback handed to the plugin engine always yields a failure.
            Result.failure(Exception("URL 不支持直连"))
        })) {
            is PluginPluginEngine.ParseUrl -> {
                mode = "PLUGIN_URL"
                result.url
            }
            is PluginPluginEngine.ProbeResult -> {
                mode = "PLUGIN_NO_MATCH"
                null
            }
            is PluginPluginEngine.ParseResult -> result.value
        }

        if (mode == "URL" || mode == "PLUGIN_NO_MATCH") {
            val raw = runCatching { URLDecoder.decode(magnetUri, "UTF-8") }.getOrDefault(magnetUri)
            if (VIDEO_EXTENSION_REGEX.find(raw) != null) {
                // The plugin found no match, but the link looks like a media file. The user gets
                // an advisory message instead of a direct download.
                if (mode == "PLUGIN_NO_MATCH") {
                    _uiState.update { it.copy(isLoading = false,
                        error = "\uD83D\uDCBD 此链接为 ${runCatching { java.net.URI(magnetUri).scheme?.uppercase() }.getOrNull() ?: "URL"} 种子文件\n\n" +
                            "建议使用支持 .torrent 的下载器（如 IDM、qBittorrent）")
                    }
                    return
                }
                // 否则按浏览器直接下载模式处理
                showDirectDownload()
                return
            } else {
                _uiState.update { it.copy(isLoading = false,
                    error = "\uD83D\uDCA1 链接未识别\n\n如需下载网页视频，请安装站点插件。\n如需下载文件，请直接提供文件链接（mp4/mkv 等）。")
                }
                return
            }
        }

        // Only a link the plugin resolved gets here. It is shown as one placeholder entry that
        // carries the resolved URL, and the protocol label reads HTTPS when that URL is non-null.
        val name = sanitizeFileName(magnetUri)
        _uiState.update { it.copy(isLoading = false, error = null,
            torrentName = name, files = listOf(TorrentFile("直接下载", 0, 0, fileUrl, false)),
            selectedSize = "0 B", isDirectMode = true, directProtocol = if (fileUrl != null) "HTTPS" else "URL",
            directFileName = sanitizeFileName(magnetUri)
        )}
    }

    // ── 直链下载 ──
    private fun showDirectDownload() {
        // Sets up a single entry named after the link, with size 0 and index 0.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = false, isDirectMode = true, directFileName = sanitizeFileName(magnetUri), files = listOf(TorrentFile(sanitizeFileName(magnetUri), 0, 0))) }
        }
    }

    // ── 种子解析结果 ──
    private fun showParsed(parsed: ParsedTorrent?) {
        if (parsed == null) {
            _uiState.update { it.copy(isLoading = false, error = "解析失败，请检查链接或种子文件") }
            return
        }
        // The formatted size is stored as both the total and the selected size, so at first the
        // whole torrent counts as selected.
        val size = android.text.format.Formatter.formatFileSize(torrentEngine.context, parsed.totalSize)
        _uiState.update { it.copy(isLoading = false, error = null, torrentName = parsed.name, totalSize = size,
            fileCount = parsed.files.size, selectedSize = size, torrentPath = parsed.torrentFilePath,
            hasBaseFolder = parsed.isMultiFile, files = parsed.files.map { f -> TorrentFile(f.name, f.size, f.index) }) }
    }

    // ── 入队 ──
    internal suspend fun enqueueTasks(selected: List<TorrentFile>) {
        // Uses one snapshot of the state for the whole enqueue, so later UI changes do not affect
        // this batch.
        val state = _uiState.value
        val isMulti = state.files.size > 1
        // 套娃去重: 查同 magnetUri 下是否已有任务
        val existing = repository.findTasksByMagnet(magnetUri)
        // Prefers the save path of an earlier task under the same link and group name. Otherwise
        // it takes the last earlier task's path, so re-adding files from one link keeps them
        // together.
        val reuseTask = existing.firstOrNull { it.groupName == state.torrentName }
        val existingPath = reuseTask?.savePath ?: existing.lastOrNull()?.savePath
        // 没有可复用的保存路径时，多文件任务使用同名子目录
        val finalSavePath = if (existingPath.isNullOrBlank()) {
            if (isMulti && !state.isPluginMode) {
                // For example, a multi-file torrent named "My:Show" saves under
                // "<savePath>/My_Show". Reserved characters, newlines and tabs become "_", and the
                // name is cut to 80 characters.
                val safeName = state.torrentName.trim().replace(Regex("[\\\\/:*?\"<>|\\n\\r\\t]"), "_").take(80)
                if (safeName.isBlank()) state.savePath else "${state.savePath}/$safeName"
            } else state.savePath
        } else existingPath

        // Rows are inserted one after another in selection order. The file index is stored as
        // text.
        val taskIds = selected.map { file ->
            repository.insertEntity(DownloadTaskEntity(
                magnetUri, file.name, file.size,
                finalSavePath, file.index.toString(),
                state.torrentPath ?: "", state.torrentName
            ))
        }

        // The IDs and files line up in order, so each started download gets the row ID inserted
        // for its own file.
        taskIds.zip(selected).forEach { (taskId, file) ->
            torrentEngine.startTorrent(magnetUri, finalSavePath, taskId, file.index, state.torrentPath)
        }
        // The flow has no replay, so only collectors active at this moment see the event.
        _events.emit(Unit)
    }

    fun toggleSelection(index: Int) {
        _uiState.update { state ->
            val newSelected = state.pluginSelectedIndices.toMutableSet().also {
                if (index in it) it.remove(index) else it.add(index)
            }
            state.copy(pluginSelectedIndices = newSelected)
        }
    }

    internal fun buildFileName(r: ParseResult): String {
        // A blank format falls back to the URL's last path segment. For example, ".../v.m3u8"
        // gives "m3u8", the suffix is capped at 5 characters, and a segment without a dot gives
        // "mp4".
        val ext = r.format.lowercase().ifBlank {
            val last = Uri.parse(r.url).lastPathSegment ?: ""
            val dot = last.lastIndexOf('.')
            if (dot >= 0) last.substring(dot + 1).take(5) else "mp4"
        }
        val safe = r.title.replace(Regex("[\\\\/:*?\"<>|]"), "_").take(60)
        // A title that is blank after cleanup becomes "download_<epoch millis>".
        return (if (safe.isBlank()) "download_${System.currentTimeMillis()}" else safe) + "." + ext
    }

    private fun sanitizeFileName(url: String): String {
        return try {
            // 去掉 query/fragment 后取最后一段路径
            val noQuery = url.substringBefore('?').substringBefore('#')
            val last = noQuery.substringAfterLast('/').trim()
            val name = runCatching {
                java.net.URLDecoder.decode(last, "UTF-8")
            }.getOrDefault(last)
            val wRegex = Regex("[\\\\/:*?\"<>|]")
            val safe = name.replace(wRegex, "_").take(120)
            // A name with no dot is treated as not a file name and replaced by a timestamped
            // default, as is any thrown exception.
            if (safe.isBlank() || !safe.contains('.')) "download_${System.currentTimeMillis()}" else safe
        } catch (_: Exception) { "download_${System.currentTimeMillis()}" }
    }

    internal fun matchesUrlPattern(info: PluginInfo): Boolean {
        // A blank pattern never matches.
        if (info.urlPattern.isBlank()) return false
        return try {
            val regex = Regex(info.urlPattern, RegexOption.IGNORE_CASE)
            regex.containsMatchIn(magnetUri)
        } catch (_: Exception) {
            // A pattern that is not a valid regex is matched as a plain case-insensitive
            // substring.
            magnetUri.contains(info.urlPattern, ignoreCase = true)
        }
    }

    /**
     * The extension must end the string or be followed only by a query or fragment. "a.mp4#t"
     * matches, but "a.mp4/x" does not.
     */
    companion object {
        // 直链文件后缀正则(考虑了 ?query / #hash 变体)
        private val VIDEO_EXTENSION_REGEX = Regex(
            """\.(?:mp4|mkv|mov|avi|webm|flv|rmvb|wmv|ts|m3u8|mpd|m4s|iso|mp3|m4a|aac|flac|wav|opus|ogg)(?:[?#].*)?${'$'}""",
            RegexOption.IGNORE_CASE
        )
    }
}
