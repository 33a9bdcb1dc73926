package app.download

import kotlinx.coroutines.flow.FlowCollector

/** A collector that drops every value (kotlinx's NopCollector): collecting only waits. */
internal val EventCollector: FlowCollector<Any?> = FlowCollector { }
