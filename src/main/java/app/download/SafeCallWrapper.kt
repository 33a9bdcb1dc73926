package app.download

/**
 * Builds a suspend block; nothing runs until it is invoked.
 */
internal fun runWithCallback(host: ActionHost, state: ActionState) = suspend {
    androidx.compose.material3.internal.a.a(
        CallbackContainer(state, 0),
        ActionOutcome(host, state, null),
    )
}

// Failures are turned into a result carrying the error and the source's current count.
internal fun fetchCatching(source: DataSource) = suspend {
    val result = try {
        source.fetch(true)
    } catch (e: Throwable) {
        // store().count() is read only on failure, and the pair's flag is always true.
        FetchFailure(e, source.store().count())
    }
    Pair(result, true)
}
