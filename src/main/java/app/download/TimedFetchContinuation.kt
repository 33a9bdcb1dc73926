@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.download

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation

/**
 * Launches a [DeferredEmitContinuation], waits for [source], then emits the matching
 * start/end or cancel events to [collector] and finally clears [Defaults.startEvent].
 */
@Suppress("ClassName")
class TimedFetchContinuation(
    val source: PressGestureScope,
    val pressPosition: Long,
    val collector: MutableInteractionSource,
    val holder: ClickPressHolder,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Depending on label, state holds the launch scope on entry, then the launched job, then the
     * pending PressInteraction.Release.
     */
    var state: Any? = null
    var flag: Boolean = false
    var label: Int = 0

    override fun create(state: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = TimedFetchContinuation(source, pressPosition, collector, holder, completion as Continuation<Any?>)
        continuation.state = state
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as TimedFetchContinuation).invokeSuspend(Result.success(Unit))
    }

    /**
     * Label 0 starts, 1 resumes after tryAwaitRelease, 2 after cancelAndJoin, 3 after emitting
     * the Press, and 4 and 5 after the final emit. Every exit clears holder.startEvent.
     */
    override fun invokeSuspend(r: Result<Any?>): Any? {
        val intrinsics = COROUTINE_SUSPENDED
        val resumedAt = label
        var job: Job? = null
        var success = false
        var release: PressInteraction.Release? = null
        var result: Any? = r
        when (resumedAt) {
            0 -> {
                r.getOrThrow()
                val channelScope = state as CoroutineScope
                val delayed = DeferredEmitContinuation(holder, pressPosition, collector, null)
                job = channelScope.launch(block = delayed)
                state = job
                label = 1
                result = source.tryAwaitRelease(this)
                if (result === intrinsics) {
                    return intrinsics
                }
            }
            1 -> {
                job = state as Job
                result = r.getOrThrow()
            }
            2 -> {
                success = flag
                r.getOrThrow()
            }
            3 -> {
                release = state as PressInteraction.Release
                r.getOrThrow()
            }
            4, 5 -> {
                r.getOrThrow()
                holder.startEvent = null
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // If the delayed job has already finished, a pending holder.startEvent is closed with
        // a Release on success or a Cancel otherwise, and nothing more is emitted.
        if (resumedAt == 0 || resumedAt == 1) {
            success = result as Boolean
            val launched = job!!
            if (!launched.isActive) {
                val pending = holder.startEvent
                if (pending != null) {
                    val event: Interaction = if (success) PressInteraction.Release(pending) else PressInteraction.Cancel(pending)
                    state = null
                    label = 5
                    if (collector.emit(event, this) === intrinsics) {
                        return intrinsics
                    }
                }
                holder.startEvent = null
                return Unit
            }
            // The job is still running, so it is cancelled and joined before anything is emitted
            // here.
            state = null
            flag = success
            label = 2
            if (JobUtils.cancelAndJoin(launched, this) === intrinsics) {
                return intrinsics
            }
        }
        // On failure, nothing is emitted once the job was cancelled in time.
        if (resumedAt != 3) {
            if (!success) {
                holder.startEvent = null
                return Unit
            }
            // On success a Press and its Release are emitted back to back. The Release is
            // kept in state so it survives suspension at label 3.
            val start = PressInteractionPress(pressPosition)
            release = PressInteraction.Release(start)
            state = release
            label = 3
            if (collector.emit(start, this) === intrinsics) {
                return intrinsics
            }
        }
        state = null
        label = 4
        if (collector.emit(release!!, this) === intrinsics) {
            return intrinsics
        }
        holder.startEvent = null
        return Unit
    }
}
