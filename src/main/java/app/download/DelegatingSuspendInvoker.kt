/*
 * Wraps a suspend lambda and runs it with the scope the caller passes in.
 */
package app.download

import kotlinx.coroutines.CoroutineScope

class DelegatingSuspendInvoker(
  private val block: suspend (CoroutineScope) -> Unit
) {
  suspend fun invoke(scope: CoroutineScope) {
    block(scope)
  }
}
