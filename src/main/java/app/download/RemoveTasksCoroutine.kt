/*
 * Removes every task whose repository status is 3, one at a time, by its id.
 */
package app.download

internal suspend fun removeTasksCoroutine(owner: TorrentEngine) {
    val tasks: List<DownloadTaskEntity> = owner.repository.findTasksByStatus(3)
    for (item in tasks) {
        val id: Long = item.id
        owner.removeTask(id)
    }
}
