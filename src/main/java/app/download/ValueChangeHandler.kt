package app.download

import androidx.compose.runtime.MutableState

/** A path field's onValueChange (kinds 1, 4, 5): keeps what was typed. */
class ValueChangeHandler(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
