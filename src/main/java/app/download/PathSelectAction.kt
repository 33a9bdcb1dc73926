package app.download

import androidx.compose.runtime.MutableState

/** A preset directory's row or radio in the path pickers (kinds 0-3): puts its path in the field. */
class PathSelectAction(private val path: String, private val state: MutableState<String>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = path
    }
}
