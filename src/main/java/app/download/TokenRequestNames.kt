package app.download

import kotlin.coroutines.Continuation

// Written from TokenRequestContinuation, their only user.

/** The request a [TokenRequestContinuation] is built around: its config goes with every item. */
interface RequestNode {
    val config: Any?
}

/** The key of an item (the first of the pair a [TokenRequestContinuation] receives). */
interface RequestItem

/**
 * Where a [TokenRequestContinuation] sends each item: one suspending process(config, key, value),
 * called in compiled form with the caller's continuation.
 */
interface RequestStore {
    fun process(config: Any?, key: RequestItem, value: Any?, continuation: Continuation<Any?>): Any?
}
