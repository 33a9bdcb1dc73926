/*
 * Combines the three stage functions into one block and runs it inside the scope.
 */
package app.download

internal suspend fun collectStages(scope: InputScope, stageA: Function1<Any?, Any?>, stageB: Function1<Any?, Any?>, stageC: Function1<Any?, Any?>) {
    val block = stageBlock(stageA, stageB, stageC)
    scope.runIn(block)
}
