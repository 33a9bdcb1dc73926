package app.download

import androidx.compose.runtime.MutableState

/** Sets a screen state on click, chosen by kind: 23 opens the settings screen's 清除缓存 confirm. */
@Suppress("UNCHECKED_CAST")
class StateAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            23 -> (state as MutableState<Boolean>).value = true
        }
    }
}
