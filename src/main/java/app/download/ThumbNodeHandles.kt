package app.download

import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.invalidateMeasurement

// FlowCollectorAdapter mode 12 is material3's Switch thumb press collector (ThumbNode, a
// package-private class, held as the LayoutModifierNode it is): `active` its private isPressed
// (reached by reflection) and `requestUpdate` its invalidateMeasurement().

/** ThumbNode's private isPressed. */
internal var LayoutModifierNode.active: Boolean
    get() = ThumbNodeHandles.isPressed.getBoolean(this)
    set(value) = ThumbNodeHandles.isPressed.setBoolean(this, value)

internal fun requestUpdate(node: LayoutModifierNode) = node.invalidateMeasurement()

internal object ThumbNodeHandles {
    val isPressed = Class.forName("androidx.compose.material3.ThumbNode").getDeclaredField("isPressed")
        .apply { isAccessible = true }
}
