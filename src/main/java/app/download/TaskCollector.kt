package app.download

import androidx.compose.foundation.interaction.FocusInteraction
import kotlinx.coroutines.CoroutineScope

/**
 * The block runs emit only when launched, not when built.
 */
internal fun collectInto(
    flowCollector: ActionCallback,
    res: FocusInteraction.Focus,
): suspend CoroutineScope.() -> Unit = {
    flowCollector.emit(res)
}
