package app.download

/**
 * Delegates entirely to clearCache and holds no state of its own.
 */
internal class ClearCacheJob(
    private val owner: CacheHost,
) {
    suspend fun run() {
        owner.clearCache()
    }
}
