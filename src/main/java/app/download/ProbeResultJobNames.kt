@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
package app.download

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

/** The pointer types under the names ProbeResultJob uses. */
typealias EventPosition = Offset
typealias InputChange = PointerInputChange
typealias DurationMillis = AwaitPointerEventScope
typealias EventPass = PointerEventPass

/** waitForUpOrCancellation(pass) in the given pointer scope: the up change, or null when cancelled. */
suspend fun findMuxRoute(scope: AwaitPointerEventScope, pass: PointerEventPass): PointerInputChange? =
    scope.waitForUpOrCancellation(pass)

/** PointerInputChange.consume(). */
fun PointerInputChange.markHandled() = consume()
