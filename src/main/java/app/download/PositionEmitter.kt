/*
 * Suspend block that passes the running scope and the stored position, wrapped in PackedValue, to
 * the owner's onPosition.
 */
package app.download

import kotlinx.coroutines.CoroutineScope

class PositionEmitter(
    val owner: PositionTarget,
    val positionMs: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.onPosition(scope, PackedValue(positionMs))
    }
}
