package app.download

internal class PollSourceCoroutine(
    private val source: PlaybackSource,
) {
    /**
     * Performs a single poll; repetition is up to the caller.
     */
    suspend fun run() = source.pollOnce()
}
