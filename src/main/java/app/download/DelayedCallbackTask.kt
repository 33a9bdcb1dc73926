package app.download

import kotlinx.coroutines.delay

class DelayedCallbackTask(private val action: ClickAction) {
    suspend fun execute() {
        // Waits 150 ms first; cancelling during the wait skips the action.
        delay(150L)
        action.invoke()
    }
}
