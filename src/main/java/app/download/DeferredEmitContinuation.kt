package app.download

import android.view.ViewConfiguration
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The delayed press [TimedFetchContinuation] launches (foundation's handlePressInteraction
 * delay job): waits the tap timeout when the holder asks for it, then emits a press at the
 * packed offset and keeps it in [ClickPressHolder.startEvent]. The last argument is the
 * continuation slot of the compiled lambda, not used.
 */
class DeferredEmitContinuation(
    private val holder: ClickPressHolder,
    private val offset: Long,
    private val collector: MutableInteractionSource,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (holder.delayPressInteraction()) {
            delay(ViewConfiguration.getTapTimeout().toLong())
        }
        val press = PressInteractionPress(offset)
        collector.emit(press)
        holder.startEvent = press
    }
}
