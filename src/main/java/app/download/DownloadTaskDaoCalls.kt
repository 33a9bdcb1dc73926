package app.download

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Kotlin callers see the DAO's generated methods (explicit Continuation last) as suspend
// functions. Two calls need Kotlin's named and default arguments, which a Java method can't
// take: these pass them on with the caller's continuation.

/** Status with an optional pause reason (code) and error message, which default to 0 and "". */
suspend fun DownloadTaskDao.insertRecord(id: Long, status: Int, code: Int = 0, errorMessage: String = ""): Unit =
    suspendCoroutineUninterceptedOrReturn { DownloadTaskDao.insertRecord(this, id, status, code, errorMessage, it, 0) }

suspend fun DownloadTaskDao.updateProgress(id: Long, progress: Float, downloadedSize: Long, speed: Long): Unit =
    updateProgress(id, progress, downloadedSize, speed)
