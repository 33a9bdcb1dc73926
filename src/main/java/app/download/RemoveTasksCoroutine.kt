package app.download

internal suspend fun removeTasksCoroutine(owner: TaskCombiner) {
    val tasks: List<DownloadTaskEntity> = owner.store.loadTasks(3)
    // An empty list removes nothing; each task is removed from the engine by id.
    for (item in tasks) {
        val id: Long = item.id
        owner.engine.removeTask(id)
    }
}
