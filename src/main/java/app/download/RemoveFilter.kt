package app.download

import androidx.compose.runtime.MutableFloatState

/** Float callbacks; kind 2 is the seek bar's drag: the previewed fraction follows the finger. */
class RemoveFilter(@JvmField val kind: Int, @JvmField val fraction: MutableFloatState) : (Float) -> Unit {
    override fun invoke(value: Float) {
        when (kind) {
            2 -> fraction.floatValue = value
        }
    }
}
