package app.download

/**
 * An R8 lambda group. Kind 29 is NestedScrollDispatcher's `{ scope }`: the scope field of the
 * [NestedScrollCoordinator] it was built with. No other kind is built anywhere.
 */
class ScopeLambda(private val kind: Int, private val owner: Any?) : ScopeSource, ValueSupplier {
    override fun get(): Any? = when (kind) {
        29 -> (owner as NestedScrollCoordinator).scope
        else -> throw UnsupportedOperationException("ScopeLambda kind $kind")
    }
}
