/*
 * Hands the scope to BoxUtil.collectWith with a CollectBlock over source.
 */
package app.download

class CollectContinuation(
    private val source: SourceHolder,
) {
    suspend fun collect(flowValue: CollectScope) {
        BoxUtil.collectWith(flowValue, CollectBlock(source))
    }
}
