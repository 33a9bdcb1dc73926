package app.download

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The job [LifecycleJobObserver] launches on its start event (androidx.lifecycle repeatOnLifecycle's
 * launched block): runs [block] in its own scope while holding [mutex], so a new run waits until the
 * previous one has finished cancelling.
 */
class JobCoroutine(
    private val mutex: Mutex,
    private val block: suspend CoroutineScope.() -> Unit,
    // The lambda's completion; null where LifecycleJobObserver builds it.
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mutex.withLock {
            coroutineScope { block() }
        }
    }
}
