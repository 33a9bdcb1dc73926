/*
 * Suspends until the loader deferred completes, returning its value or rethrowing its failure.
 */
package app.download

import kotlinx.coroutines.CompletableDeferred

class LoaderStartJob(private val loader: CompletableDeferred<Any?>) {
    suspend fun run(): Any? = loader.await()
}
