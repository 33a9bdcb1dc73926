/*
 * Reads a local torrent file through the engine's guarded SDK call, builds the file list, display
 * name and total size, and copies the file into the app's torrents directory under a timestamped
 * name. It returns null for a missing or empty file, a null SDK result, missing sub-file info, or
 * any exception, which is logged. Cancellation is rethrown.
 */
package app.download

import com.xunlei.downloadlib.XLDownloadManager
import com.xunlei.downloadlib.parameter.TorrentInfo
import java.io.File
import kotlinx.coroutines.CancellationException

object LocalTorrentParser {

    suspend fun parse(path: String, engine: TorrentEngine): ParsedTorrent? {
        return try {
            val file = File(path)
            if (!file.exists() || file.length() == 0L) {
                engine.appendLog("parseLocalTorrent", "File missing or empty: $path", null)
                return null
            }

            val info = engine.safeSdkCall(null) { XLDownloadManager.getTorrentInfo(file.absolutePath) } ?: return null

            val files = info.mSubFileInfo?.map {
                TorrentFileEntry(it.mFileName ?: "unknown", it.mFileIndex, it.mFileSize)
            } ?: return null

            // For multi-file torrents the name is the base folder, and for a single file it is
            // that file's name; both fall back to the torrent file's name without extension.
            val name = if (info.mIsMultiFiles) {
                info.mMultiFileBaseFolder ?: file.nameWithoutExtension
            } else {
                info.mSubFileInfo?.firstOrNull()?.mFileName ?: file.nameWithoutExtension
            }
            val totalSize = info.mSubFileInfo?.fold(0L) { acc, f -> acc + f.mFileSize } ?: 0L

            val destDir = File(engine.context.filesDir, "torrents")
            if (!destDir.exists()) destDir.mkdirs()
            val destFile = File(destDir, "local_${System.currentTimeMillis()}.torrent")
            // Overwrites any existing file, and a copy failure is caught below, giving null.
            file.copyTo(destFile, true)

            // A multi-file torrent whose base folder is blank is reported as single-file.
            val isMultiFiles = info.mIsMultiFiles && !info.mMultiFileBaseFolder.isNullOrBlank()

            ParsedTorrent(
                name,
                totalSize,
                files,
                destFile.absolutePath,
                isMultiFiles
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being logged as a
            // parse failure.
            throw e
        } catch (e: Exception) {
            engine.appendLog("parseLocalTorrent", "Parse failed", e)
            null
        }
    }
}
