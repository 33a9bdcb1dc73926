package app.download

import androidx.compose.runtime.MutableState

/**
 * Closes a dialog or sheet by clearing the state that shows it, chosen by kind: 19 to 26 set a
 * dialog flag to false (19-22 the settings screen's path, concurrency and clear-cache dialogs),
 * 27 and 28 clear the selected task.
 */
@Suppress("UNCHECKED_CAST")
class FlagAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            27, 28 -> (state as MutableState<Any?>).value = null
            else -> (state as MutableState<Boolean>).value = false
        }
    }
}
