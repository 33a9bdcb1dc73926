package app.download

import kotlinx.coroutines.CoroutineScope

/**
 * The block runs collect only when launched, not when built.
 */
internal fun collectInto(
    flowCollector: ActionCallback,
    res: Focused,
): suspend CoroutineScope.() -> Unit = {
    flowCollector.collect(res)
}
