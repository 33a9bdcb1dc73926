package app.download

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * A screen state as DownloadSettingsContent holds it (the settings state and its dialog states):
 * reads and writes go to [state], so composition follows it as it would the state itself.
 */
@Suppress("UNCHECKED_CAST")
class MutableHolder(@JvmField val state: State<*>) : MutableState<Any?> {
    override var value: Any?
        get() = state.value
        set(value) {
            (state as MutableState<Any?>).value = value
        }

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }
}
