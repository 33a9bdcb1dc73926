/*
 * Forwards most Wl conversions to the wrapped density and acts as a continuation that removes
 * itself from density.t before resuming the wrapped continuation. awaitLayoutDirection parks the
 * caller in pendingContinuation along with the requested direction. delayThen fails that parked
 * continuation with LU when the time is not positive. It then runs a block alongside a job started
 * from density.v0() and finishes that job with Db.a. delayOrNull turns LU into null.
 */
package app.download

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.download.D3
import app.download.Db
import app.download.Fi0
import app.download.Hb
import app.download.KU
import app.download.LU
import app.download.R90
import app.download.V90
import app.download.Wl
import app.download.pI
import app.download.v60
import app.download.wD

class DelegatingDensity(
    val density: V90,
    val continuation: Hb
) : Wl, Continuation<Any?> {

    var pendingContinuation: Hb? = null
    val delegate: V90 = density
    var layoutDirection: KU = KU.Main

    override fun I(value: Long): Float = delegate.I(value)

    override fun N(value: Float): Int = delegate.N(value)

    override fun V(value: Long): Long = delegate.V(value)

    override fun b(): Float = delegate.b()

    override fun c0(value: Long): Float = delegate.c0(value)

    override fun k0(value: Float): Long = delegate.k0(value)

    override fun p(): Float = delegate.p()

    override fun r0(value: Int): Float = delegate.r0(value)

    /**
     * s0 and z are computed here rather than forwarded: s0 divides by delegate.b() and z
     * multiplies by it, so with b() = 3, s0(30) = 10 and z(10) = 30; b() = 0 makes s0 infinity or
     * NaN.
     */
    override fun s0(value: Float): Float = value / delegate.b()

    override fun x(value: Float): Long = delegate.x(value)

    override fun y(value: Long): Long = delegate.y(value)

    override fun z(value: Float): Float = delegate.b() * value

    suspend fun awaitLayoutDirection(direction: KU): Any? =
        suspendCoroutineUninterceptedOrReturn { cont ->
            val hb = Hb(1, cont.intercepted())
            hb.s()
            this.layoutDirection = direction
            this.pendingContinuation = hb
            // The value of hb.r() is returned as is: COROUTINE_SUSPENDED keeps the caller
            // suspended until pendingContinuation is resumed, and any other value completes the
            // call at once.
            hb.r()
        }

    // 最小触摸尺寸超出当前尺寸部分的一半
    fun getCenter(): Long {
        val node = density
        val minSize = node.V(D3.R(node).t.g())
        val bounds = node.w
        // The high 32 bits of bounds are compared with v60.d(minSize) and the low 32 bits with
        // v60.b(minSize); for example 48 against 40 gives 8, halved to 4, and a negative
        // difference clamps to 0.
        val dx = (v60.d(minSize) - (bounds shr 32).toInt()).toFloat()
        val half = 2.0f
        return wD.e(
            maxOf(0.0f, dx / half),
            maxOf(0.0f, (v60.b(minSize) - (bounds and 0xFFFFFFFFL).toInt()) / half)
        )
    }

    fun getConfig(): Fi0 {
        val node = density
        return D3.R(node).t
    }

    suspend fun delayThen(millis: Long, block: suspend Wl.() -> Any?): Any? {
        if (millis <= 0) {
            val pc = pendingContinuation
            if (pc != null) pc.resumeWith(Result.failure(LU(millis)))
        }
        val job = pI.T(density.v0(), null, null, R90(millis, this, null), 3)
        try {
            return block(this)
        } finally {
            // Runs whether block returns or throws, so the job is finished on every exit.
            job.a(Db.a)
        }
    }

    suspend fun delayOrNull(millis: Long, block: suspend Wl.() -> Any?): Any? = try {
        delayThen(millis, block)
    } catch (e: LU) {
        null
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // density.t is changed only while holding its monitor; the wrapped continuation is resumed
        // after the lock is released.
        synchronized(density.t) {
            density.t.n(this)
        }
        continuation.resumeWith(result)
    }
}
