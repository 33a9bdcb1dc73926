/*
 * Setters that write an Int or Float snapshot state's value through one call.
 */
package app.download

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

/** Sets the state's value (PageOffsetContinuation). */
fun MutableIntState.update(value: Int) {
    intValue = value
}

fun MutableFloatState.update(value: Float) {
    floatValue = value
}
