package app.download

/** What ReleaseHandleJob releases on the IO dispatcher when it still has pending work. */
interface ManagerHost {
    val pendingCount: Int

    fun releaseAll()
}
