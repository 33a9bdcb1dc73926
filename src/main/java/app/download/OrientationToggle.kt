package app.download

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The player's panel chips: kind 0 ("倍速") opens or closes the speed panel and closes the episode
 * list; kind 1 ("选集") opens or closes the episode list and closes the speed panel. [first] is the
 * toggled panel's state, [second] the other one's. Either way the controls stay up (their auto-hide
 * starts over).
 */
class OrientationToggle(
    @JvmField val first: MutableState<Any?>,
    @JvmField val second: MutableState<Any?>,
    @JvmField val showControls: MutableState<Boolean>,
    @JvmField val hideKey: MutableIntState,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                first.value = if (first.value == SpeedMode.Speed) SpeedMode.None else SpeedMode.Speed
                second.value = false
            }
            else -> {
                first.value = first.value != true
                second.value = SpeedMode.None
            }
        }
        PlayerUtils.showOverlay(showControls, hideKey)
    }
}
