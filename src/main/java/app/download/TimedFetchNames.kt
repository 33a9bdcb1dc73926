package app.download

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

// TimedFetchContinuation (foundation's clickable handlePressInteraction, as a hand-written state
// machine) passes its own continuation to the suspend functions it calls, so they are started in
// that form here.

/** [PressGestureScope.tryAwaitRelease] with the caller's continuation. */
fun PressGestureScope.tryAwaitRelease(continuation: Continuation<Any?>): Any? =
    (PressGestureScope::tryAwaitRelease).startCoroutineUninterceptedOrReturn(this, continuation)

/** [MutableInteractionSource.emit] with the caller's continuation. */
fun MutableInteractionSource.emit(interaction: Interaction, continuation: Continuation<Any?>): Any? =
    (suspend { emit(interaction) }).startCoroutineUninterceptedOrReturn(continuation)

object JobUtils {
    /** kotlinx's [cancelAndJoin] with the caller's continuation. */
    fun cancelAndJoin(job: Job, continuation: Continuation<Any?>): Any? =
        (Job::cancelAndJoin).startCoroutineUninterceptedOrReturn(job, continuation)
}
