/*
 * Wraps Compose snapshot states in the cell interfaces the player's controls panel takes, using
 * delegation so that reads and writes go straight to the underlying state. The of, ofLong, ofFloat
 * and ofInt methods each create a fresh writable state, while reading wraps an existing State as a
 * view that cannot be written.
 */
package app.download

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/** Snapshot states as the player's controls panel types them (StateCell, LongCell, FloatCell, IntCell). */
object StateCells {
    private class Cell<T>(state: MutableState<T>) : StateCell<T>, MutableState<T> by state
    /**
     * Each read of value goes to the wrapped state, so the view always shows its current value.
     * Assigning throws UnsupportedOperationException, and so does the setter from component2, but
     * only when it is called.
     */
    private class Reading<T>(private val state: State<T>) : StateCell<T> {
        override var value: T
            get() = state.value
            set(_) = throw UnsupportedOperationException("read-only")
        override fun component1(): T = value
        override fun component2(): (T) -> Unit = { value = it }
    }
    /**
     * Each primitive cell delegates to the runtime's matching Long, Float or Int snapshot state.
     */
    private class LongImpl(state: MutableLongState) : LongCell, MutableLongState by state
    private class FloatImpl(state: MutableFloatState) : FloatCell, MutableFloatState by state
    private class IntImpl(state: MutableIntState) : IntCell, MutableIntState by state

    fun <T> of(value: T): StateCell<T> = Cell(mutableStateOf(value))
    fun <T> reading(state: State<T>): StateCell<T> = Reading(state)
    fun ofLong(value: Long): LongCell = LongImpl(mutableLongStateOf(value))
    fun ofFloat(value: Float): FloatCell = FloatImpl(mutableFloatStateOf(value))
    fun ofInt(value: Int): IntCell = IntImpl(mutableIntStateOf(value))
}
