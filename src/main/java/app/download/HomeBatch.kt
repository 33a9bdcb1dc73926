package app.download

import kotlinx.coroutines.flow.first

/**
 * The home view model's batch add (ClickActionTask kind 6, two or more links pasted from the
 * clipboard). Each link with no task yet becomes a task named by its dn, saved to the download
 * folder and started on the engine; a link already in the list is skipped. The counts go to the
 * screen as a TasksAddedEvent ("已添加 N 个任务，跳过 M 条"). An extension beside DownloadViewModel2.java,
 * which Kotlin callers reach like a member.
 */
suspend fun DownloadViewModel2.startBatch(links: List<String>) {
    val savePath = settingsRepository.downloadPath.first()
    var added = 0
    var skipped = 0
    for (link in links) {
        // Checked link by link, so a link given twice is added once and then skipped.
        if (repository.findTasksByMagnet(link).isNotEmpty()) {
            skipped++
            continue
        }
        val name = DownloadViewModel2.extractDisplayName(this, link)
        val taskId = repository.insertEntity(DownloadTaskEntity(link, name, 0L, savePath, "0", "", name))
        torrentEngine.startTorrent(link, savePath, taskId, 0, null)
        added++
    }
    eventChannel.send(TasksAddedEvent(added, skipped))
}
