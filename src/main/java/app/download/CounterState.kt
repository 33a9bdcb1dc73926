package app.download

/** What RefreshTimerJob counts up once a second: one mutable count. */
interface CounterState {
    var count: Int
}
