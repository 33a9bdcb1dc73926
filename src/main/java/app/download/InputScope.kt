package app.download

/** Where collectStages (TripleCollector) runs its block: one suspending run of a [StageBlock]. */
interface InputScope {
    suspend fun runIn(block: StageBlock)
}
