package app.download

import kotlinx.coroutines.sync.Mutex

/** Mutex.lock(owner) and Mutex.unlock(owner) under their obfuscated names (RequestGate). */
suspend fun Mutex.d(owner: Any?) = lock(owner)

fun Mutex.f(owner: Any?) = unlock(owner)
