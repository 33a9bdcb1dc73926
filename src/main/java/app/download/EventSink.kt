package app.download

/** What FlowCollectCoroutine's SinkCollector feeds; its callers use no member. */
interface EventSink
