package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun probeResult(
    scope: CoroutineScope,
    onSuccess: (EventPosition) -> Unit,
    onFailure: ((EventPosition) -> Unit)?,
    source: InputChange,
    target: PressState,
    d: DurationMillis
): Unit? {
    val match = findMuxRoute(d, EventPass.Main)
    // Returns Unit on a match or when onFailure ran, and null when nothing matched and no callback
    // was given.
    return if (match != null) {
        match.markHandled()
        scope.launch { target.release() }
        onSuccess(match.position)
        Unit
    } else {
        scope.launch { target.cancel() }
        onFailure?.invoke(source.position)
    }
}
