package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ScopedJobStarter(
  private val owner: PipelineCollector,
  private val updater: FlowCollector<Any?>
) {
  suspend fun run(scope: CoroutineScope) {
    val holder = Ref.ObjectRef<Any?>()
    // Suspends until owner.flow completes, with one holder shared across all emissions.
    owner.flow.collect(ValueCollector(holder, scope, owner, updater))
  }
}
