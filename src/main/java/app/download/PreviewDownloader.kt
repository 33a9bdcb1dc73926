/*
 * Starts a download of the current preview URL. It picks a file name, stops if a task for the same
 * URL already exists, reads the configured download path, stores a new task row and hands its id
 * to the torrent engine. Each outcome is reported as a playlist event, and only cancellation is
 * thrown.
 */
package app.download

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern

class PreviewDownloader(
  private val owner: TorrentPreviewViewModel
) {
  suspend operator fun invoke() {
    // A resource that cannot be streamed ends here with an Error event.
    if (!owner.isStreamable) {
      owner.playlistEvents.tryEmit(PlaylistEvent.Error("当前不是可下载的预览资源"))
      return
    }
    val rawUrl = owner.previewUrlState.value.trim()
    val invalidRegex = Pattern.compile("[\\\\/:*?\"<>|]")
    val sanitized = invalidRegex.matcher(owner.previewTitle).replaceAll("_")
      .trim().take(120)
    val lowerUrl = rawUrl.lowercase(Locale.ROOT)
    // The extension must end the full URL, so "a.mp4?x=1" gives null.
    val previewExt = when {
      lowerUrl.endsWith(".m3u8") -> "m3u8"
      lowerUrl.endsWith(".mp4") -> "mp4"
      lowerUrl.endsWith(".m4v") -> "m4v"
      lowerUrl.endsWith(".webm") -> "webm"
      lowerUrl.endsWith(".mkv") -> "mkv"
      lowerUrl.endsWith(".mov") -> "mov"
      lowerUrl.endsWith(".flv") -> "flv"
      lowerUrl.endsWith(".mp3") -> "mp3"
      lowerUrl.endsWith(".m4a") -> "m4a"
      lowerUrl.endsWith(".flac") -> "flac"
      lowerUrl.endsWith(".aac") -> "aac"
      lowerUrl.endsWith(".ogg") -> "ogg"
      lowerUrl.endsWith(".wav") -> "wav"
      else -> null
    }
    // File name taken from the last path segment of the url, if it has an extension
    val urlTail = runCatching {
      // Query and fragment are removed before the last segment is decoded, and a malformed escape
      // makes urlTail null.
      val withoutQuery = rawUrl.substringBefore('?').substringBefore('#')
      val decoded = URLDecoder.decode(withoutQuery.substringAfterLast('/').trim(), "UTF-8")
      val tailRegex = Pattern.compile("[\\\\/:*?\"<>|]")
      val name = tailRegex.matcher(decoded).replaceAll("_").take(120)
      // A tail without a dot, such as "video", is rejected.
      if (name.isBlank() || !name.contains('.')) null else name
    }.getOrNull()
    var finalName = sanitized
    // A URL tail such as "clip.mp4" wins. Otherwise the title gets the detected extension unless
    // it already ends with it, ignoring case. A blank title becomes "preview_<millis>.<ext or
    // bin>".
    if (urlTail != null && urlTail.substringAfterLast('.').length in 2..5) {
      finalName = urlTail
    } else if (!finalName.isBlank() && previewExt != null) {
      if (!finalName.endsWith(".$previewExt", true)) {
        finalName = "$finalName.$previewExt"
      }
    } else if (finalName.isBlank()) {
      finalName = "preview_${System.currentTimeMillis()}.${previewExt ?: "bin"}"
    }
    try {
      // An existing task with this URL reports Started and creates no second task.
      if (owner.repository.findTaskByMagnetAndFiles(rawUrl, "0") != null) {
        owner.playlistEvents.tryEmit(PlaylistEvent.Started(finalName))
        return
      }
      // A failed read of the path counts as an empty path.
      val path = runCatching { owner.settingsRepository.downloadPath.first() }.getOrDefault("")
      if (path.isBlank()) {
        owner.playlistEvents.tryEmit(PlaylistEvent.Error("下载路径未配置"))
        return
      }
      val taskId = owner.repository.insertEntity(DownloadTaskEntity(rawUrl, finalName, 0L, path,
          "0", "", finalName))
      owner.torrentEngine.startDownload(taskId, rawUrl, path)
      owner.playlistEvents.tryEmit(PlaylistEvent.Completed(finalName, taskId))
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Log.e("DemoApp", "Preview download failed", e)
      owner.playlistEvents.tryEmit(PlaylistEvent.Error(e.message ?: "未知错误"))
    }
  }
}
