package app.download

import kotlinx.coroutines.CancellableContinuation

/** The request RequestGate exposes in its state, and the continuation a reader resumes with its result. */
class PendingRequest(val request: RequestData, val continuation: CancellableContinuation<Any?>)
