/*
 * Unwraps three Ref.ObjectRef holders into coil types and passes them, with the other constructor
 * values, to owner.a, returning whatever it returns.
 */
package app.download

import kotlin.jvm.internal.Ref
import app.download.Eq
import coil.ComponentRegistry
import coil.EventListener
import coil.fetch.SourceResult
import coil.request.ImageRequest
import coil.request.Options

class StreamFetchJob(
    private val owner: Eq,
    private val sourceHolder: Ref.ObjectRef<Any?>,
    private val targetHolder: Ref.ObjectRef<Any?>,
    private val settings: ImageRequest,
    private val argument: Any?,
    private val callbackHolder: Ref.ObjectRef<Any?>,
    private val cacheRef: EventListener
) {
    suspend fun run(): Any? {
        // A null element, or one of another type, makes its cast throw before owner.a runs.
        val source = sourceHolder.element as SourceResult
        val target = targetHolder.element as ComponentRegistry
        val callback = callbackHolder.element as Options
        return owner.a(source, target, settings, argument, callback, cacheRef)
    }
}
