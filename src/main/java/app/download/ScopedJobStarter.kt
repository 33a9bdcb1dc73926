package app.download

import kotlinx.coroutines.CoroutineScope

class ScopedJobStarter(
  private val owner: PipelineCollector,
  private val updater: ValueUpdater
) {
  suspend fun run(scope: CoroutineScope) {
    val holder = ValueHolder()
    // Suspends until owner.flow completes, with one holder shared across all emissions.
    owner.flow.collect(ValueCollector(holder, scope, owner, updater))
  }
}
