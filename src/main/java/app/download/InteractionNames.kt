package app.download

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

/**
 * PressInteraction.Press at a packed Offset (x in the high 32 bits, y in the low ones), the form
 * the compiled callers pass; Offset's constructor from the packed value is internal to Compose.
 */
fun PressInteractionPress(packed: Long): PressInteraction.Press =
    PressInteraction.Press(Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())))
