/*
 * Scales the packed drag distance by the direction sign, keeps only the detector's axis component,
 * and passes that single delta to onDelta.
 */
package app.download

import androidx.compose.foundation.gestures.Orientation
import kotlinx.coroutines.CoroutineScope

internal suspend fun DragScrollCoroutine(
    scope: CoroutineScope,
    detector: DragGestureDetector,
    distance: Long,
) {
    val onDelta = detector.onDelta
    // For example, with y=10 and reverseDirection set, a vertical detector gets -10.
    val overscrollDistance = PackedOffset.times(distance, if (detector.reverseDirection) -1f else 1f)
    val delta = if (detector.orientation == Orientation.Vertical) {
        PackedOffset.y(overscrollDistance)
    } else {
        PackedOffset.x(overscrollDistance)
    }
    onDelta(scope, delta)
}
