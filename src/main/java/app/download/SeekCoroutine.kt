package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the stream URL of the current task off the calling thread.
 */
internal class SeekCoroutine(private val owner: TorrentPreviewViewModel) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        // Throws if the task id state is null or not a number.
        val taskId = (owner.taskIdState.value as Number).toLong()
        // Database, file and engine calls run on the IO dispatcher.
        return withContext(Dispatchers.IO) { StreamUrlCoroutine(owner.torrentEngine, taskId).invoke(this) }
    }
}
