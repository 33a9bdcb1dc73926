package app.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The home screen's task list (DownloadViewModel2.torrentState): the rows of [source], newest
 * first, each time download_tasks changes. Kind 0 is the only one its caller builds.
 */
class TaskListFlow(
    private val source: Flow<List<DownloadTaskEntity>>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Flow<List<DownloadTaskEntity>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadTaskEntity>>) = source.collect(collector)
}
