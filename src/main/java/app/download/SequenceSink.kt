package app.download

import kotlin.coroutines.Continuation

/**
 * What ChunkedFlowCollector's iterator block yields its lists to (the stdlib's SequenceScope seen
 * from a hand-written state machine): one emit of a value, in the compiled suspend form (it takes
 * the caller's continuation and returns COROUTINE_SUSPENDED when it suspends).
 */
interface SequenceSink {
    fun emit(value: Any?, continuation: Continuation<Any?>): Any?
}
