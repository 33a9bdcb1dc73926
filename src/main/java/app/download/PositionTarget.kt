package app.download

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/** PositionEmitter's owner: receives a position in the running scope. */
interface PositionTarget {
    suspend fun onPosition(scope: CoroutineScope, position: Offset)
}
