package app.download

import kotlinx.coroutines.flow.Flow

/** The upstream flow of a [PipelineCollector] (ChannelFlowOperator's protected field), for [ScopedJobStarter]. */
val PipelineCollector.flow: Flow<Any?>
    get() = PipelineCollectorHandles.upstream(this)
