/*
 * Collects the delegate flow and then hands control to owner exactly once per collection, either
 * with the thrown cause or, after normal completion, with a context-checked collector through
 * which owner can emit trailing values.
 */
package app.download

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Runs action after upstream finishes, with the failure cause or null on success.
class CompletionSource(
    private val delegate: Flow<Any?>,
    private val owner: suspend (FlowCollector<Any?>, Throwable?) -> Unit,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        try {
            delegate.collect(collector)
        } catch (th: Throwable) {
            // The original throwable is rethrown after owner has been given it, so a failure still
            // reaches the caller.
            SupportFunctions.invokeSafely(ThrowingContinuation(th), owner, th)
            throw th
        }
        val checked = ContextCheckedCollector(collector, coroutineContext)
        try {
            owner(checked, null)
        } finally {
            // Release sits in finally so it also runs when owner throws.
            checked.releaseIntercepted()
        }
    }
}
