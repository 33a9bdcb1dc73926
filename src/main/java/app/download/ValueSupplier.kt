package app.download

/** A value read through get() (how NestedScrollCoordinator reads its scope source). */
interface ValueSupplier {
    fun get(): Any?
}
