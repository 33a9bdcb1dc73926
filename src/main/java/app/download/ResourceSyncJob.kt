/*
 * Emits the stored press interaction into the mutable interaction source, suspending until the
 * emit call returns.
 */
package app.download

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

class ResourceSyncJob(
    private val client: MutableInteractionSource,
    private val pressed: PressInteraction.Press
) {
    suspend fun run() {
        client.emit(pressed)
    }
}
