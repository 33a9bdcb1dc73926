package app.download

import androidx.compose.foundation.interaction.MutableInteractionSource

/** A MutableInteractionSource (the controls panel's click-swallowing clickable). */
class ActionCallback : MutableInteractionSource by MutableInteractionSource()
