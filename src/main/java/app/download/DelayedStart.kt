/*
 * Suspends the caller exactly as long as source.awaitStart() does.
 */
package app.download

internal suspend fun startDelayed(source: StartSource) {
    source.awaitStart()
}
