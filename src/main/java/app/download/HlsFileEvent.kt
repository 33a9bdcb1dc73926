package app.download

import java.io.File

/** A file of an HLS task that is now on disk; [HlsLocalServer] wakes the requests waiting for it. */
class HlsFileEvent(val file: File)
