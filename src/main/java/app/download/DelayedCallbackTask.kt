package app.download

import kotlinx.coroutines.delay

class DelayedCallbackTask(private val action: () -> Unit) {
    suspend fun execute() {
        // Waits 150 ms first; cancelling during the wait skips the action.
        delay(150L)
        action.invoke()
    }
}
