package app.download

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

/**
 * 将持有的 [PressInteraction.Press] 包装后发送出去（若有回调），然后清空状态。
 */
internal class ItemClearingTask(
    private val holderState: MutableState<PressInteraction.Press?>,
    private val sendTokenCallback: MutableInteractionSource?,
    private val isNewCleaner: Boolean,
) {
    suspend fun clear() {
        val holder = holderState.value
        if (holder != null) {
            // isNewCleaner picks the wrapper. The state is cleared only after emit returns, and
            // nothing happens when no holder is set.
            val token = if (isNewCleaner) PressInteraction.Release(holder) else PressInteraction.Cancel(holder)
            sendTokenCallback?.emit(token)
            holderState.value = null
        }
    }
}
