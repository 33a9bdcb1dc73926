/*
 * Releases the handle if present, then calls releaseAll on the IO dispatcher only when the manager
 * reports pending items.
 */
package app.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReleaseHandleJob(
    private val handle: StreamRequest?,
    private val manager: ManagerHost,
) {
    suspend fun run() {
        handle?.release()

        if (manager.pendingCount > 0) {
            withContext(Dispatchers.IO) {
                manager.releaseAll()
            }
        }
    }
}
