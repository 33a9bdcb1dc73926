package app.download

import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What [HlsLocalServer.registerTask] gives back: the URL the player loads, and the local playlist
 * [path]. As the downloader's [FileReadyListener] it tells the server about each file written next to
 * the playlist.
 */
class PlaylistHandle(
    val url: String,
    val events: MutableSharedFlow<HlsFileEvent>,
    val path: String,
) : FileReadyListener {
    override fun onFileReady(relPath: String) {
        events.tryEmit(HlsFileEvent(File(File(path).parentFile, relPath)))
    }
}
