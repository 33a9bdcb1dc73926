/*
 * Serializes requests. executeRequest takes the mutex, publishes the request and its continuation
 * in state, and suspends until that continuation is resumed. state is cleared and the mutex
 * released even on failure or cancellation.
 */
package app.download

import kotlinx.coroutines.suspendCancellableCoroutine
import app.download.Xj
import app.download.sY
import app.download.wD

/** 通过互斥锁串行处理请求，处理期间在状态中公开当前请求 */
class RequestGate {
    val mutex = Xj.c()
    val state = wD.G(null, sY.m)

    suspend fun fetch(url: String, data: String? = null): Any? {
        val requestId = if (data == null) 1 else 3
        return executeRequest(RequestData(requestId, url, data, true))
    }

    suspend fun executeRequest(request: RequestData): Any? {
        mutex.d(null)
        try {
            try {
                return suspendCancellableCoroutine { cont -> state.value = PendingRequest(request, cont) }
            } finally {
                state.value = null
            }
        } finally {
            mutex.f(null)
        }
    }
}
