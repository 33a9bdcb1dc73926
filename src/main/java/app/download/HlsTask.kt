package app.download

import kotlinx.coroutines.flow.MutableSharedFlow

/** A task [HlsLocalServer] serves: its files live under [savePath]. */
class HlsTask(
    val taskId: Long,
    val savePath: String,
    val events: MutableSharedFlow<HlsFileEvent>,
)
