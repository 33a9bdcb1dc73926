/*
 * Clears a pending update eight seconds after starting, but only if one was set at the start;
 * otherwise it returns at once.
 */
package app.download

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class TimeoutNotifyTask(
    private val viewModel: PluginSearchViewModel,
    private val pendingUpdate: MutableStateFlow<List<*>?>,
) {

    suspend fun run() {
        if (pendingUpdate.value != null) {
            // Clear the notice after 8 seconds
            delay(8000L)
            // Clears whatever value is present by then, including one set during the wait.
            pendingUpdate.value = null
        }
    }
}
