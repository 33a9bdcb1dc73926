package app.download

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.height
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.dp

/** What the player treats as video: file extensions, lower case, without the dot. */
object PlayerUtils {
    /** The first non-empty file named [fileName] in [directory] or its subfolders, or null. */
    @JvmStatic
    fun findMatchingFile(directory: java.io.File, fileName: String): java.io.File? =
        directory.walkTopDown().firstOrNull { it.isFile && it.name == fileName && it.length() > 0 }

    @JvmField
    val videoExtensions: List<String> = listOf(
        "mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "ts", "m4v",
        "rmvb", "rm", "3gp", "mpg", "mpeg", "vob", "m3u8"
    )

    /** Shows the player controls and bumps their auto-hide key, so the hide timer starts over. */
    @JvmStatic
    fun showOverlay(visible: androidx.compose.runtime.MutableState<Boolean>, hideKey: androidx.compose.runtime.MutableIntState) {
        visible.value = true
        hideKey.intValue++
    }

    /** A player time in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val totalSeconds = ms.coerceAtLeast(0L) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(java.util.Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(java.util.Locale.ROOT, "%02d:%02d", minutes, seconds)
    }

    /**
     * The controls' seek bar: the buffered part and the played part (the drag's [fraction] while
     * [isSeeking]) over a track, with a thumb. A press or drag starts a seek ([onSeekStart]), moving
     * follows it ([onSeek]), lifting commits it ([onSeekEnd]); accessibility's set-progress does
     * the same at once.
     */
    @JvmStatic
    fun ProgressBar(
        color: Long, position: Long, buffered: Long, duration: Long, isSeeking: Boolean, fraction: Float,
        onSeekStart: (Float) -> Unit, onSeek: (Float) -> Unit, onSeekEnd: (Float) -> Unit,
        modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int,
    ) = ProgressBarCall.call(color, position, buffered, duration, isSeeking, fraction, onSeekStart, onSeek, onSeekEnd,
        modifier, composer, changed)
}

@androidx.compose.runtime.Composable
fun PlayerProgressBar(
    color: Long, position: Long, buffered: Long, duration: Long, isSeeking: Boolean, fraction: Float,
    onSeekStart: (Float) -> Unit, onSeek: (Float) -> Unit, onSeekEnd: (Float) -> Unit,
    modifier: androidx.compose.ui.Modifier,
) {
    val accent = androidx.compose.ui.graphics.Color(color.toULong())
    val played = if (isSeeking) fraction else if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
    val loaded = if (duration > 0) (buffered.toFloat() / duration).coerceIn(0f, 1f) else 0f
    val start = androidx.compose.runtime.rememberUpdatedState(onSeekStart)
    val move = androidx.compose.runtime.rememberUpdatedState(onSeek)
    val end = androidx.compose.runtime.rememberUpdatedState(onSeekEnd)
    androidx.compose.foundation.Canvas(
        modifier
            .height(24.dp)
            .semantics {
                progressBarRangeInfo = ProgressBarRangeInfo(played, 0f..1f)
                setProgress { value -> start.value(value); end.value(value); true }
            }
            .pointerInput(Unit) {
                awaitEachGesture {
                    val down = awaitFirstDown()
                    fun at(x: Float) = (x / size.width.coerceAtLeast(1)).coerceIn(0f, 1f)
                    var last = at(down.position.x)
                    start.value(last)
                    while (true) {
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) break
                        last = at(change.position.x)
                        move.value(last)
                        change.consume()
                    }
                    end.value(last)
                }
            }
    ) {
        val y = size.height / 2
        val track = 3.dp.toPx()
        drawLine(androidx.compose.ui.graphics.Color.White.copy(alpha = 0.3f), Offset(0f, y), Offset(size.width, y), track)
        drawLine(androidx.compose.ui.graphics.Color.White.copy(alpha = 0.5f), Offset(0f, y), Offset(size.width * loaded, y), track)
        drawLine(accent, Offset(0f, y), Offset(size.width * played, y), track)
        drawCircle(accent, 6.dp.toPx(), Offset(size.width * played, y))
    }
}
