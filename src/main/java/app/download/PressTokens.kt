package app.download

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

/** [ItemClearingTask]'s names for the foundation's press interactions (Clickable's end of a press). */
internal typealias GateToken = PressInteraction.Press

/** The press ended with a release. */
internal typealias HolderTokenWithStyle = PressInteraction.Release

/** The press was cancelled. */
internal typealias HolderTokenWithString = PressInteraction.Cancel

/** Where the end of the press goes: the interaction source. */
internal typealias SendToken = MutableInteractionSource

/** [MutableInteractionSource.emit] under [ItemClearingTask]'s name. */
internal suspend fun MutableInteractionSource.send(interaction: Interaction) = emit(interaction)
