package app.download

import androidx.compose.foundation.interaction.PressInteraction

/**
 * What [TimedFetchContinuation] and [DeferredEmitContinuation] work for: the clickable node
 * (foundation's AbstractClickableNode), which holds the press it has emitted and knows whether
 * the press must wait the tap delay (inside a scrollable container).
 */
interface ClickPressHolder {
    var startEvent: PressInteraction.Press?

    fun delayPressInteraction(): Boolean
}
