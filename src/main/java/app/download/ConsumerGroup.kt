package app.download

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * RetryLoop's owner (datastore's SimpleActor): the count of messages left, the scope the loop runs
 * in, the queue it receives from and the action each message is handed to.
 */
interface ConsumerGroup {
    val counter: Counter
    val scope: CoroutineScope
    val source: ReceiveChannel<Any?>
    val action: suspend (Any?) -> Unit

    /** The remaining-message count. */
    interface Counter {
        val value: AtomicInteger
    }
}

/** The scope's coroutine context, under its obfuscated name. */
fun CoroutineScope.j(): kotlin.coroutines.CoroutineContext = coroutineContext
