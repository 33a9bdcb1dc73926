package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class ScopedJobStarter(
  private val owner: PipelineCollector,
  private val updater: FlowCollector<Any?>
) {
  /** The shape [PipelineCollector] builds (the lambda's completion is null there; [Helpers.coroutineScope] runs [run]). */
  constructor(owner: PipelineCollector, updater: FlowCollector<Any?>, completion: Continuation<*>?) : this(owner, updater)

  suspend fun run(scope: CoroutineScope) {
    val holder = Ref.ObjectRef<Any?>()
    // Suspends until owner.flow completes, with one holder shared across all emissions.
    owner.flow.collect(ValueCollector(holder, scope, owner, updater))
  }
}
