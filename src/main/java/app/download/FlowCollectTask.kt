/*
 * Collects the flow with an action built from the scope, the constant 8 and the controller.
 */
package app.download

internal class FlowCollectTask(
    private val flow: EventLoopCoroutine,
    private val controller: DragController,
) {

    suspend fun run(scope: CollectScope) {
        flow.collect(CollectAction(scope, 8, controller))
    }
}
