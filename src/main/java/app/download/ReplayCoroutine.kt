/*
 * Suspends until the wrapped task's replay call finishes.
 */
package app.download

class ReplayCoroutine(
  private val task: ReplayTask
) {
  suspend fun run() {
    task.replay()
  }
}
