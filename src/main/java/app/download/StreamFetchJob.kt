package app.download

import kotlin.jvm.internal.Ref
import app.download.Eq
import app.download.Le
import app.download.Uq
import app.download.V70
import app.download.mz
import app.download.oP

class StreamFetchJob(
    private val owner: Eq,
    private val sourceHolder: Ref.ObjectRef<Any?>,
    private val targetHolder: Ref.ObjectRef<Any?>,
    private val settings: mz,
    private val argument: Any?,
    private val callbackHolder: Ref.ObjectRef<Any?>,
    private val cacheRef: Uq
) {
    /**
     * Casts each holder element to its expected type, so a mismatch throws ClassCastException
     * before owner.a runs.
     */
    suspend fun run(): Any? {
        val source = sourceHolder.element as V70
        val target = targetHolder.element as Le
        val callback = callbackHolder.element as oP
        return owner.a(source, target, settings, argument, callback, cacheRef)
    }
}
