package app.download

import androidx.compose.runtime.MutableState

/**
 * 将持有的 [GateToken] 包装后发送出去（若有回调），然后清空状态。
 */
internal class ItemClearingTask(
    private val holderState: MutableState<GateToken?>,
    private val sendTokenCallback: SendToken?,
    private val isNewCleaner: Boolean,
) {
    suspend fun clear() {
        val holder = holderState.value
        if (holder != null) {
            // isNewCleaner picks the wrapper. The state is cleared only after send returns, and
            // nothing happens when no holder is set.
            val token = if (isNewCleaner) HolderTokenWithStyle(holder) else HolderTokenWithString(holder)
            sendTokenCallback?.send(token)
            holderState.value = null
        }
    }
}
