package app.download

/** The block collectStages hands to [InputScope.runIn]: its three stages, in order. */
class StageBlock(
    val stageA: Function1<Any?, Any?>,
    val stageB: Function1<Any?, Any?>,
    val stageC: Function1<Any?, Any?>,
)

/** Builds the [StageBlock] of three stages. */
internal fun stageBlock(stageA: Function1<Any?, Any?>, stageB: Function1<Any?, Any?>, stageC: Function1<Any?, Any?>) =
    StageBlock(stageA, stageB, stageC)
