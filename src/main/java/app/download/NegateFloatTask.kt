/*
 * Scrolls a semantics node vertically by a given amount through its ScrollByOffset action and
 * returns how much of the y offset the action reports as consumed.
 */
package app.download

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

class NegateFloatTask(
    private val owner: ScrollCaptureSource
) {
    suspend fun execute(amount: Float): Float {
        // A node without a ScrollByOffset action goes to Failures.illegalState.
        val job = owner.node.config.getOrNull(SemanticsActions.ScrollByOffset) as (suspend (Offset) -> Any?)?
            ?: Failures.illegalState("Required value was null.")
        // Indexing the config requires the node to declare a vertical scroll axis range.
        val isLrl = (owner.node.config[SemanticsProperties.VerticalScrollAxisRange] as ScrollAxisRange).reverseScrolling
        // Example: an amount of 20 on a reversed axis sends the offset (0, -20).
        val vel = Offset(0f, if (isLrl) -amount else amount)
        // A reversed axis scrolls the other way, so the consumed amount is flipped back.
        return (job(vel) as Offset).y.let { if (isLrl) -it else it }
    }
}
