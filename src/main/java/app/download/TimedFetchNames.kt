package app.download

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

// The names TimedFetchContinuation (foundation's clickable handlePressInteraction, as a
// hand-written state machine) calls the press scope, the interaction source and the press
// interactions by. Its calls pass their continuation, so the suspend functions are started in
// that form.

/** The tap's press scope. */
typealias ClipSource = PressGestureScope

/** Where the press interactions go. */
typealias ClipSourceWithStyle = MutableInteractionSource

typealias InteractionEvent = Interaction

/** The press was cancelled. */
typealias CancelEvent = PressInteraction.Cancel

/** A press at a packed Offset. */
fun StartEvent(packed: Long): PressInteraction.Press = PressInteractionPress(packed)

/** [PressGestureScope.tryAwaitRelease] with the caller's continuation. */
fun PressGestureScope.awaitResult(continuation: Continuation<Any?>): Any? =
    (PressGestureScope::tryAwaitRelease).startCoroutineUninterceptedOrReturn(this, continuation)

/** [MutableInteractionSource.emit] with the caller's continuation. */
fun MutableInteractionSource.emit(interaction: Interaction, continuation: Continuation<Any?>): Any? =
    (suspend { emit(interaction) }).startCoroutineUninterceptedOrReturn(continuation)

object JobUtils {
    /** kotlinx's [cancelAndJoin] with the caller's continuation. */
    fun cancelAndJoin(job: Job, continuation: Continuation<Any?>): Any? =
        (Job::cancelAndJoin).startCoroutineUninterceptedOrReturn(job, continuation)
}
