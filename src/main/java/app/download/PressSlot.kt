package app.download

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

/** The current press, which StateUpdater stores. */
interface PressSlot {
    val current: MutableState<PressInteraction.Press?>
}
