package app.download

/** The download service's view of the engine: whether it runs, active and queued tasks, total speed in bytes/s. */
class DownloadState(val running: Boolean, val activeCount: Int, val queuedCount: Int, val speed: Long)
