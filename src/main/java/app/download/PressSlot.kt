package app.download

import androidx.compose.runtime.MutableState

/** The current press, which StateUpdater stores. */
interface PressSlot {
    val current: MutableState<PressInfo?>
}
