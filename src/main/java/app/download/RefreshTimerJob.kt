package app.download

import kotlinx.coroutines.delay

internal class RefreshTimerJob(
    private val state: CounterState,
) {
    suspend fun run() {
        // The first increment comes one second after start, and the loop runs until cancelled.
        delay(1000L)
        // هر ثانیه یک واحد به شمارنده اضافه می‌شود
        while (true) {
            state.count++
            delay(1000L)
        }
    }
}
