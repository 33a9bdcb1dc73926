/*
 * Picks a playback URI for ExoPlayer from the given status and shared Compose states, builds a
 * MediaItem and source through the injected factory, and starts playback. Remote previews play
 * urlState directly unless remoteErrorState holds an error. Local playback uses one of four
 * sources: an HLS URL from the resolver, an HLS URL found by polling, the local file, or a server
 * URL for that file. Problems are reported through messageState rather than thrown, except
 * cancellation, which is rethrown.
 */
package app.download

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 播放器媒体源加载任务：根据当前播放条件构建 MediaItem + MediaSource，并交给 ExoPlayer。
 */
internal class MediaLoadingTask(
    private val player: ExoPlayer,
    private val isRemote: Boolean,
    private val playbackStatus: Int?,
    private val localPathState: MutableState<String?>,
    private val itemState: MutableState<DownloadTaskEntity?>,
    private val titleState: MutableState<DownloadTaskEntity?>,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val urlState: MutableState<String>,
    private val remoteErrorState: MutableState<String?>,
    private val urlResolver: TorrentPreviewViewModel,
    private val sourceFactory: (mediaItem: MediaItem, resolvedInputPath: String) -> MediaSource,
) {

    /**
     * Each call replaces whatever the player held before, so it can be invoked again after the
     * states change.
     */
    suspend fun load() {
        // ── Remote preview ────────────────────────────────────────────────
        if (isRemote) {
            // A pending preview error is shown instead of starting playback
            val remoteError = remoteErrorState.value
            if (remoteError != null) {
                messageState.value = remoteError
                return
            }
            val remoteUrlValue = urlState.value
            // A blank URL returns silently, leaving any previous message in place.
            if (remoteUrlValue.isBlank()) return
            // Clearing here removes a stale error once a usable URL exists.
            messageState.value = null

            try {
                val mediaItem = MediaItem.Builder()
                    .setUri(remoteUrlValue.toUri())
                    .build()
                // For remote items the factory receives the URL itself as the input path.
                val mediaSource = sourceFactory(mediaItem, remoteUrlValue)
                // Stopping and clearing first ensures the new source is the only item.
                player.stop()
                player.clearMediaItems()
                player.setMediaSource(mediaSource)
                player.prepare()
                player.playWhenReady = true
            } catch (e: Exception) {
                // Factory or player exceptions become a user message, and the method still returns
                // normally.
                messageState.value = "预览播放失败: ${e.message}"
            }
            return
        }

        // ── Local playback ────────────────────────────────────────────────
        if (playbackStatus == 0) {
            // Status 0: only show the loading indicator
            loadingState.value = true
            return
        }

        // A null playbackStatus falls through to the final "other states" branch.
        messageState.value = null
        try {
            val localFilePath = localPathState.value

            var fileUri: Uri? = null
            var resolvedInputPath: String? = null

            // Status 3 is a completed task and status 1 a downloading one (TorrentEngine's values):
            // "running" below means completed and "torrent" downloading.
            val isRunningTask = playbackStatus == 3
            val isTorrentTask = playbackStatus == 1

            // This first lookup runs on the caller's dispatcher, unlike the polled lookups below.
            val hlsStreamUrl = urlResolver.resolveStreamUrl(itemState.value)
            if (hlsStreamUrl != null && (isRunningTask || isTorrentTask)) {
                // HLS is already available - use it (works for both running & torrent)
                fileUri = hlsStreamUrl.toUri()
                // For example, savePath "/dl" and name "a.mkv" give "/dl/a.mkv". This path only
                // feeds MIME detection, not the URI.
                resolvedInputPath = itemState.value?.let { "${it.savePath}/${it.name}" }
                Log.d("JiquPlayer", "HLS stream URL: $hlsStreamUrl (status=$playbackStatus)")
            } else if (isTorrentTask) {
                // Torrent + no HLS yet: poll for up to 30s
                loadingState.value = true
                // There are at most 15 lookups, with a 2 s delay after each miss, so the delays
                // total at most 30 s.
                var waitCount = 0
                fileUri = null
                var hlsAvailable = false
                while (waitCount < 15 && !hlsAvailable) {
                    val m3u8 = withContext(Dispatchers.IO) { urlResolver.resolveStreamUrl(itemState.value) }
                    if (m3u8 != null) {
                        fileUri = m3u8.toUri()
                        hlsAvailable = true
                    } else {
                        waitCount++
                        delay(2000L)
                    }
                }
                // The indicator is reset here only when the loop finishes normally.
                // resolvedInputPath stays null, so MIME comes from the title name.
                loadingState.value = false
                if (fileUri == null) {
                    messageState.value = "正在等待下载数据…\n请稍后重试"
                    return
                }
            } else if (isRunningTask) {
                // Running but no HLS yet - play the local file directly
                if (localFilePath != null) {
                    // resolvedInputPath is set, so MIME detection uses the real file name.
                    fileUri = Uri.fromFile(File(localFilePath))
                    resolvedInputPath = localFilePath
                } else {
                    messageState.value = "未找到可播放的媒体文件"
                    return
                }
            } else {
                // Other states - resolve the local file to an HTTP URL if possible
                if (localFilePath != null) {
                    val serverUrl = withContext(Dispatchers.IO) {
                        urlResolver.resolveLocalPath(localFilePath)
                    }
                    // Any non-blank result starting with "http" (which includes "https") is used.
                    // Otherwise the method falls back to a file URI.
                    fileUri = if (!serverUrl.isNullOrBlank() && serverUrl.startsWith("http")) {
                        serverUrl.toUri()
                    } else {
                        Uri.fromFile(File(localFilePath))
                    }
                } else {
                    messageState.value = "未找到可播放的媒体文件"
                    return
                }
            }

            // Build MediaItem with an explicit MIME type derived from the file name.
            val resolvedFileName = resolvedInputPath
                ?: titleState.value?.name
                ?: ""
            // Matching ignores case, so "/dl/Movie.MKV" gives "video/x-matroska". ".m3u8" uses
            // contains, so a name like "x.m3u8?t=1" still matches. With no name, the empty string
            // matches nothing and no MIME is set.
            val resolvedMime = when {
                resolvedFileName.endsWith(".mp4", ignoreCase = true) ||
                        resolvedFileName.endsWith(".m4v", ignoreCase = true) -> "video/mp4"
                resolvedFileName.endsWith(".mkv", ignoreCase = true) -> "video/x-matroska"
                resolvedFileName.endsWith(".webm", ignoreCase = true) -> "video/webm"
                resolvedFileName.endsWith(".ts", ignoreCase = true) -> "video/mp2t"
                resolvedFileName.endsWith(".flv", ignoreCase = true) -> "video/x-flv"
                resolvedFileName.contains(".m3u8", ignoreCase = true) -> "application/x-mpegURL"
                else -> null
            }

            if (fileUri != null) {
                val mediaItem = MediaItem.Builder()
                    .setUri(fileUri)
                    .apply {
                        if (resolvedMime != null) setMimeType(resolvedMime)
                    }
                    .build()
                // Here the factory gets the final URI string rather than resolvedInputPath.
                val mediaSource = sourceFactory(mediaItem, fileUri.toString())
                player.stop()
                player.clearMediaItems()
                player.setMediaSource(mediaSource)
                player.prepare()
                player.playWhenReady = true
            } else {
                messageState.value = "无法获取播放地址"
            }
        } catch (e: CancellationException) {
            loadingState.value = false
            throw e
        } catch (e: Exception) {
            // Errors from the resolver or the player end up here and become a message.
            Log.e("JiquPlayer", "Play failed", e)
            messageState.value = "播放失败: ${e.message}"
        }
    }
}
