package app.download

/** FlowCollectCoroutine's collect call: collects the flow into the collector. */
object FlowOps {
    suspend fun collect(flow: SourceFlow, collector: SinkCollector) {
        flow.collect(collector)
    }
}
