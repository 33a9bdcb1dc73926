/*
 * Runs a Coil image request through the given loader in an async child of the caller's scope on
 * the immediate main dispatcher, and returns the awaited result.
 */
package app.download

import coil.ImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class FlowLauncher(
  private val request: ImageRequest,
  private val loader: ImageLoader
) {
  suspend fun run(scope: CoroutineScope): Any? {
    val deferred = scope.async(Dispatchers.Main.immediate) {
      loader.execute(request)
    }
    return deferred.await()
  }
}
