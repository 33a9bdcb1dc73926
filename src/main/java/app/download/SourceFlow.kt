package app.download

/** The flow FlowCollectCoroutine collects into a SinkCollector (through FlowOps.collect). */
interface SourceFlow {
    suspend fun collect(collector: SinkCollector)
}
