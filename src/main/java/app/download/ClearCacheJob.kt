/*
 * Suspends once to clear the cache through the given settings repository.
 */
package app.download

import com.quavotec.data.repository.SettingsRepository

internal class ClearCacheJob(
    private val owner: SettingsRepository,
) {
    suspend fun run() {
        owner.clearCache()
    }
}
