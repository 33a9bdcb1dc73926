package app.download

/** FlowCollectCoroutine's collector (kind 1 of its lambda group) around an EventSink; only built. */
class SinkCollector(val sink: EventSink, val kind: Int)
