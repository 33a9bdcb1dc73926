package app.download

import androidx.compose.runtime.SnapshotMutationPolicy

/**
 * A derived state as RecomposeScopeHandle reads it (compose-runtime's DerivedState, internal there):
 * its own equivalence policy, if any, and its current record.
 */
interface DerivedValue<T> {
    val policy: SnapshotMutationPolicy<T>?

    fun currentRecord(): Record<T>

    /** The value computed in the current snapshot. */
    interface Record<T> {
        val value: T
    }
}
