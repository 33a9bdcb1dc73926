package app.download

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The seek bar's drag start (PlayerUtils.ProgressBar): the bar now shows [fraction] instead of the
 * position, and the controls stay up while the finger is down.
 */
class SpeedChangeHandler(
    @JvmField val isSeeking: MutableState<Any?>,
    @JvmField val fraction: MutableFloatState,
    @JvmField val showControls: MutableState<Boolean>,
    @JvmField val hideKey: MutableIntState,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        isSeeking.value = true
        fraction.floatValue = value
        PlayerUtils.showOverlay(showControls, hideKey)
    }
}
