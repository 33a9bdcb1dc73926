package app.download

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/** The seek bar's release: the player seeks to the fraction of [duration] and the bar shows the position again. */
class SeekHandler(
    @JvmField val player: ExoPlayer,
    @JvmField val duration: MutableLongState,
    @JvmField val isSeeking: MutableState<Any?>,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        player.seekTo((value * duration.longValue).toLong())
        isSeeking.value = false
    }
}
