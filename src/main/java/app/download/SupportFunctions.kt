package app.download

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reaches kotlinx-coroutines' private Flow helpers (Emitters.kt) by reflection, for the copies
 * of its operators (CompletionSource is Flow.onCompletion).
 */
internal object SupportFunctions {
    private val invokeSafelyMethod: Method by lazy {
        Class.forName("kotlinx.coroutines.flow.FlowKt__EmittersKt").getDeclaredMethod(
            "invokeSafely\$FlowKt__EmittersKt",
            FlowCollector::class.java,
            Function3::class.java,
            Throwable::class.java,
            Continuation::class.java,
        ).apply { isAccessible = true }
    }

    /** kotlinx's private FlowCollector.invokeSafely(action, cause): runs action(cause) on the collector. */
    suspend fun invokeSafely(
        collector: FlowCollector<Any?>,
        action: suspend (FlowCollector<Any?>, Throwable?) -> Unit,
        cause: Throwable?,
    ) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            try {
                invokeSafelyMethod.invoke(null, collector, action, cause, continuation)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
    }
}
