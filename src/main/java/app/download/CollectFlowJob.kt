/*
 * Loops forever, passing the callback the negation of isReleased for each event awaited at the
 * Initial stage.
 */
package app.download

internal class CollectFlowJob(
    private val callback: (Boolean) -> Unit,
) {
    suspend fun run(collector: DelegatingDensity) {
        while (true) {
            val secondDownEvent = collector.awaitLayoutDirection(LayoutStage.Initial)
            callback(!isReleased(secondDownEvent))
        }
    }
}
