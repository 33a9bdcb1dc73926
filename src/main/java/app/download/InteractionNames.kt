package app.download

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

/** foundation's press interactions under the names the interaction jobs use. */
typealias StartEvent = PressInteraction.Press
typealias EndEvent = PressInteraction.Release
typealias PressEvent = PressInteraction.Press
typealias PressInfo = PressInteraction.Press

/** FocusInteraction.Focus (TaskCollector). */
typealias Focused = FocusInteraction.Focus

/** A press at a packed Offset (x in the high 32 bits, y in the low ones). */
fun PressEvent(packed: Long): PressInteraction.Press =
    PressInteraction.Press(Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())))

/** MutableInteractionSource.emit under the names TaskCollector and StateUpdateCoroutine call it by. */
suspend fun MutableInteractionSource.collect(interaction: Interaction) = emit(interaction)

suspend fun MutableInteractionSource.invoke(interaction: Interaction) = emit(interaction)
