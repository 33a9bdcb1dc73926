@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.download

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CoroutineScope

// FlowCollectorAdapter mode 8 is material-ripple's RippleNode interaction collector: the node's
// state it reads and writes is private or protected, and the ripple's StateLayer class is
// package-private, so they are reached through RippleNodeHandles under the names mode 8 uses.

/** RippleNode's private handlePressInteraction. */
internal fun RippleNode.handlePressEvent(event: PressInteraction) {
    LibraryCalls.invoke(RippleNodeHandles.handlePressInteraction, this, event)
}

/** RippleNode's private pendingInteractions (presses that came before the node was attached). */
@Suppress("UNCHECKED_CAST")
internal val RippleNode.pendingEvents: MutableObjectList<PressInteraction>
    get() = RippleNodeHandles.pendingInteractions.get(this) as MutableObjectList<PressInteraction>

/** RippleNode's private stateLayer. */
internal var RippleNode.stateLayer: StateLayer?
    get() = RippleNodeHandles.stateLayer.get(this)?.let { StateLayer(it) }
    set(value) = RippleNodeHandles.stateLayer.set(this, value?.layer)

/** RippleNode's protected bounded. */
internal val RippleNode.bounded: Boolean
    get() = LibraryCalls.invoke(RippleNodeHandles.getBounded, this) as Boolean

/** RippleNode's protected rippleAlpha. */
@Suppress("UNCHECKED_CAST")
internal val RippleNode.rippleAlpha: () -> RippleAlpha
    get() = LibraryCalls.invoke(RippleNodeHandles.getRippleAlpha, this) as () -> RippleAlpha

/** The node's invalidateDraw(), as RippleNode calls it before it stores a new state layer. */
internal fun invalidateNode(node: DrawModifierNode) = node.invalidateDraw()

/** material-ripple's StateLayer; [layer] is the library's own instance. */
class StateLayer internal constructor(internal val layer: Any) {
    constructor(bounded: Boolean, rippleAlpha: () -> RippleAlpha) : this(
        try {
            RippleNodeHandles.newStateLayer.newInstance(bounded, rippleAlpha)
        } catch (e: InvocationTargetException) {
            throw LibraryCalls.unwrap(e)
        }
    )

    fun handleInteraction(interaction: Interaction, scope: CoroutineScope) {
        LibraryCalls.invoke(RippleNodeHandles.handleInteraction, layer, interaction, scope)
    }
}

internal object RippleNodeHandles {
    private val stateLayerClass = Class.forName("androidx.compose.material.ripple.StateLayer")
    val stateLayer = RippleNode::class.java.getDeclaredField("stateLayer").apply { isAccessible = true }
    val pendingInteractions = RippleNode::class.java.getDeclaredField("pendingInteractions").apply { isAccessible = true }
    val getBounded = RippleNode::class.java.getDeclaredMethod("getBounded").apply { isAccessible = true }
    val getRippleAlpha = RippleNode::class.java.getDeclaredMethod("getRippleAlpha").apply { isAccessible = true }
    val handlePressInteraction = RippleNode::class.java.getDeclaredMethod("handlePressInteraction", PressInteraction::class.java)
        .apply { isAccessible = true }
    val newStateLayer = stateLayerClass.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Function0::class.java)
        .apply { isAccessible = true }
    val handleInteraction = stateLayerClass.getDeclaredMethod(
        "handleInteraction\$material_ripple_release", Interaction::class.java, CoroutineScope::class.java,
    ).apply { isAccessible = true }
}
