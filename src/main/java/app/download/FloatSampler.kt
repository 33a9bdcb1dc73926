/*
 * Implements `sampleFloat` as a hand-written suspend state machine around `source.sample`. It
 * passes a `SampleCallback` for the target, suspends if the flow call does, and converts the
 * resulting number to a float. Its `SampleFrame` keeps the label across the suspension.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.download

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow

/**
 * Delegates sampling to [source] and returns the produced number as a float.
 */
class FloatSampler(
    val source: Flow<Any?>,
    val interpolator: EasingCurve,
) : FloatProducer {
    override fun sampleFloat(value: SampleTarget, velocity: Float, onFinished: Continuation<Any?>): Any? {
        val frame: SampleFrame =
            if (onFinished is SampleFrame && (onFinished.label and Int.MIN_VALUE) != 0) {
                onFinished.label -= Int.MIN_VALUE
                onFinished
            } else {
                SampleFrame(this, onFinished)
            }
        var result = frame.result
        val intrinsics = COROUTINE_SUSPENDED
        when (frame.label) {
            0 -> {
                if (result is Result.Failure) throw result.exception
                val callback = SampleCallback(this, value)
                frame.label = 1
                // The label is set to 1 before the call so that a later resume skips straight to
                // the conversion.
                result = source.sample(value, velocity, callback, frame)
                if (result === intrinsics) {
                    return intrinsics
                }
            }
            1 -> if (result is Result.Failure) throw result.exception
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Any `Number` is accepted here; a non-number result throws a cast error.
        val floatValue = (result as Number).toFloat()
        return floatValue
    }
}
