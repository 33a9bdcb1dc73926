package app.download

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.MutableSharedFlow

/** The interaction stream OptionalCollect emits an end event to and ThrowingWaitJob waits on. */
interface EventSource {
    val events: MutableSharedFlow<Interaction>
}
