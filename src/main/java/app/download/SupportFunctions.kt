package app.download

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reaches kotlinx-coroutines' private Flow helpers (Emitters.kt) by reflection, for the copies
 * of its operators (CompletionSource is Flow.onCompletion), and foundation's private CoreTextField
 * input-session functions for EventAdapter kind 1.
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

    /** CoreTextField's private startInputSession(textInputService, state, value, imeOptions, offsetMapping). */
    fun openSession(service: TextInputService, state: Any, value: TextFieldValue, imeOptions: ImeOptions, offsetMapping: OffsetMapping) {
        EventAdapterHandles.startInputSession(service, state, value, imeOptions, offsetMapping)
    }

    /** CoreTextField's private endInputSession(state). */
    fun closeSession(state: Any) {
        EventAdapterHandles.endInputSession(state)
    }
}
