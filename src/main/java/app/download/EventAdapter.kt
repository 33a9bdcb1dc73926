/*
 * A FlowCollector whose emit picks one of four behaviours from kind and reads its four constructor
 * fields differently in each. Kind 0 keeps at most one launched job alive, stored in source, and
 * replaces it on every value. Kind 1 opens or closes a text input session from a boolean. Kind 2
 * keeps press, hover and focus counters and redraws a node when a derived flag flips. Any other
 * kind treats values as MviEvents and answers them with snackbars.
 */
package app.download

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.interaction.FocusInteraction.Focus as FocusGained
import androidx.compose.foundation.interaction.FocusInteraction.Unfocus as FocusLost
import androidx.compose.foundation.interaction.HoverInteraction.Enter as HoverEnter
import androidx.compose.foundation.interaction.HoverInteraction.Exit as HoverExit
import androidx.compose.foundation.interaction.Interaction as UserInteraction
import androidx.compose.foundation.interaction.PressInteraction.Cancel as PressCancel
import androidx.compose.foundation.interaction.PressInteraction.Press as PressStart
import androidx.compose.foundation.interaction.PressInteraction.Release as PressRelease
import androidx.compose.material3.SnackbarHostState as RequestGate
import androidx.compose.material3.SnackbarResult as PromptResult
import androidx.compose.runtime.MutableState as MutableHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.text.input.ImeOptions as SessionConfig
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService as SessionHost
import java.util.concurrent.CancellationException

// One collector class serving several call sites; kind selects the behaviour.
class EventAdapter(
    private val source: Any?,
    private val callback: Any?,
    private val state: Any?,
    private val event: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Every branch casts its fields on use, so pairing a kind with fields of the wrong types fails
     * with ClassCastException on the first emit.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val readableResult = source as ValueHolder
                // source holds the job launched by the previous emit, or null before the first
                // one.
                val previous = readableResult.value as Job?
                if (previous != null) {
                    // Cancelling and then joining ensures the old block has fully finished before
                    // the new value's block starts, so two blocks never run together.
                    previous.cancel(ChildFlowCancelledException("Child of the scoped flow was cancelled"))
                    previous.join()
                }
                val collector = this.event as FlowCollector<Any?>
                val flow = state as ScopedFlow
                val block = ScopedFlowBlock(flow, collector, value, null)
                // UNDISPATCHED runs the block in the current thread until its first suspension,
                // and the returned job is stored so the next emit can cancel it.
                readableResult.value = (callback as CoroutineScope).launch(EmptyCoroutineContext, CoroutineStart.UNDISPATCHED, block)
            }
            1 -> {
                val ready = value as Boolean
                val gate = source as releaseSession
                // A session opens only when value is true and the state reports focus; true
                // without focus closes it, just like false does.
                if (ready && gate.isActive()) {
                    val owner = state as TextFieldCursorHandle
                    val cursorState = owner.currentState()
                    val anchor = owner.anchor
                    SupportFunctions.openSession(callback as SessionHost, gate, cursorState, this.event as SessionConfig, anchor)
                } else {
                    SupportFunctions.closeSession(gate)
                }
            }
            2 -> {
                val event = value as UserInteraction
                val focusCount = state as CountHolder
                val hoverCount = callback as CountHolder
                val pressCount = source as CountHolder
                // Release and Cancel both end a press, so each decrements the counter that Press
                // raised; any other interaction changes no counter but still goes through the flag
                // check below.
                if (event is PressStart) {
                    pressCount.count++
                } else if (event is PressRelease) {
                    pressCount.count--
                } else if (event is PressCancel) {
                    pressCount.count--
                } else if (event is HoverEnter) {
                    hoverCount.count++
                } else if (event is HoverExit) {
                    hoverCount.count--
                } else if (event is FocusGained) {
                    focusCount.count++
                } else if (event is FocusLost) {
                    focusCount.count--
                }
                // A flag is on while its counter is above zero: two presses then one release leave
                // 1, so pressed stays true.
                val pressed = pressCount.count > 0
                val hovered = hoverCount.count > 0
                val focused = focusCount.count > 0
                val node = this.event as HighlightNode
                // changed ensures the node is invalidated at most once per event, and not at all
                // when no flag flipped.
                var changed = false
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    changed = true
                }
                if (node.hovered != hovered) {
                    node.hovered = hovered
                    changed = true
                }
                if (node.focused != focused) {
                    node.focused = focused
                    changed = true
                }
                if (changed) {
                    NodeInvalidation.invalidateDraw(node)
                }
            }
            else -> handleSignal(value as MviEvent)
        }
    }

    /**
     * Each branch returns, so only the first matching event type is handled, and any other event
     * type does nothing.
     */
    suspend fun handleSignal(event: MviEvent) {
        if (event is DismissEvent) {
            // Dismiss clears the event holder only while the state holder holds a non-null String.
            if (null != (state as MutableHolder<*>).value as String?) {
                (this.event as MutableHolder<Any?>).value = null
            }
            return
        }
        if (event is LinkDetectedEvent) {
            // 8 and 10 are default-argument masks
            val result = SnackbarPrompt.fetch(
                source as RequestGate,
                "检测到分享链接已填入输入框",
                "立即解析",
                8,
            )
            // The link callback runs only when the user pressed the snackbar action; any other
            // result leaves it uncalled.
            if (result == PromptResult.ActionPerformed) {
                (callback as (String) -> Unit).invoke(event.link)
            }
            return
        }
        if (event is TasksAddedEvent) {
            // With added=3 and skipped=2 the message reads 已添加 3 个任务，跳过 2 条; with skipped=0 the
            // suffix is empty.
            val skipped = if (event.skipped > 0) TextFormat.join(event.skipped, "，跳过 ", " 条") else ""
            val message = "已添加 " + event.added + " 个任务" + skipped
            // No action label is given, so the result is not used.
            SnackbarPrompt.fetch(source as RequestGate, message, null, 10)
        }
    }
}

// The names EventAdapter's kinds use for library types and members, reached where Kotlin can't
// name them (EventAdapterHandles).

/** Kind 0: kotlinx's ChannelFlowTransformLatest (Kotlin-internal), as the Flow it is. */
private typealias ScopedFlow = Flow<*>

/** Kind 0: kotlinx's ChildCancelledException, whose message is this fixed text. */
private fun ChildFlowCancelledException(message: String): CancellationException = EventAdapterHandles.childCancelled()

/** Kind 1: foundation's LegacyTextFieldState (Kotlin-internal, no public supertype). */
private typealias releaseSession = Any

/** Kind 1: foundation's TextFieldSelectionManager (Kotlin-internal, no public supertype). */
private typealias TextFieldCursorHandle = Any

/** LegacyTextFieldState.hasFocus. */
private fun releaseSession.isActive(): Boolean = EventAdapterHandles.hasFocus(this)

/** TextFieldSelectionManager.value. */
private fun TextFieldCursorHandle.currentState(): TextFieldValue = EventAdapterHandles.selectionValue(this)

/** TextFieldSelectionManager.offsetMapping. */
private val TextFieldCursorHandle.anchor: OffsetMapping
    get() = EventAdapterHandles.offsetMapping(this)

/** Kind 2: a captured counter (Ref.IntRef). */
private typealias CountHolder = Ref.IntRef

/**
 * Reads and writes go straight to element, so the increments in emit change the counter shared by
 * everyone holding the same IntRef.
 */
private var CountHolder.count: Int
    get() = element
    set(value) {
        element = value
    }

/** Kind 2: foundation's DefaultDebugIndicationInstance (file-private), as the Modifier.Node it is. */
private typealias HighlightNode = Modifier.Node

/**
 * All three flags read and write the node field named by the string through EventAdapterHandles
 * and differ only in that name.
 */
private var HighlightNode.pressed: Boolean
    get() = EventAdapterHandles.flag(this, "isPressed")
    set(value) = EventAdapterHandles.setFlag(this, "isPressed", value)

private var HighlightNode.hovered: Boolean
    get() = EventAdapterHandles.flag(this, "isHovered")
    set(value) = EventAdapterHandles.setFlag(this, "isHovered", value)

private var HighlightNode.focused: Boolean
    get() = EventAdapterHandles.flag(this, "isFocused")
    set(value) = EventAdapterHandles.setFlag(this, "isFocused", value)

/** The node's invalidateDraw(). */
private object NodeInvalidation {
    // The cast requires the node to also be a DrawModifierNode, otherwise it throws
    // ClassCastException.
    fun invalidateDraw(node: HighlightNode) {
        (node as DrawModifierNode).invalidateDraw()
    }
}

/** The snackbar's showSnackbar(message, actionLabel) call; mask is its default-argument mask (the rest take defaults). */
private object SnackbarPrompt {
    /**
     * showSnackbar suspends until the snackbar closes, so emit waits for the user's choice before
     * returning.
     */
    suspend fun fetch(host: RequestGate, message: String, actionLabel: String?, mask: Int): PromptResult =
        host.showSnackbar(message, actionLabel)
}

/** "prefix + value + suffix" (an outlined string builder). */
private object TextFormat {
    /**
     * For example, join(2, "，跳过 ", " 条") gives the prefix, then 2, then the suffix.
     */
    fun join(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
