package app.download

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import kotlinx.coroutines.ensureActive

/** `Modifier.clip(shape)` under its obfuscated holder name. */
object DU {
    @JvmStatic
    fun q(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** `CoroutineContext.ensureActive()`: throws the job's cancellation once it is cancelled. */
    @JvmStatic
    fun A(context: kotlin.coroutines.CoroutineContext) = context.ensureActive()
}
