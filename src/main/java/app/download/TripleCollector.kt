package app.download

internal suspend fun collectStages(scope: InputScope, stageA: HistoryClickListener, stageB: HistoryClickListener, stageC: HistoryClickListener) {
    val block = stageBlock(stageA, stageB, stageC)
    scope.runIn(block)
}
