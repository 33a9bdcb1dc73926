/*
 * Holds one snapshot version of a derived state: its cached value, the states it read, and a hash
 * of the records it saw. isValid decides whether the cached value can still be used. It first
 * compares the stored snapshot id and identity with the current read observer, all under the
 * shared lock. Only when these differ does it rehash the dependencies with computeHash and compare
 * that to resultHash. A match refreshes the stored id and identity, so later reads in the same
 * snapshot skip the rehash.
 */
package app.download

import androidx.collection.ObjectIntMap
import androidx.collection.emptyObjectIntMap
// compose-runtime's DerivedState is Kotlin-internal: derived states are typed by its public supertype State.
import androidx.compose.runtime.State as DerivedState
import androidx.compose.runtime.snapshots.Snapshot as SnapshotReadObserver
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import app.download.DerivedRecordHandles as DerivedStateObservers
import app.download.DerivedRecordHandles as SnapshotKt

class DerivedRecord : StateRecord() {
    @JvmField var lastSnapshotId = 0
    @JvmField var lastIdentity = 0
    @JvmField var resultHash = 0
    /**
     * Maps each state object read during calculation to its read level; only level 1 entries feed
     * computeHash.
     */
    @JvmField var dependencies: ObjectIntMap<StateObject> = emptyObjectIntMap()
    @JvmField var value: Any? = Unset

    /**
     * Copies the value, dependencies and hash but leaves lastSnapshotId and lastIdentity as they
     * were, so the receiving record keeps its own validity stamp.
     */
    override fun assign(value: StateRecord) {
        this.dependencies = (value as DerivedRecord).dependencies
        this.value = value.value
        this.resultHash = value.resultHash
    }

    override fun create(): StateRecord = DerivedRecord()

    fun isValid(derivedState: DerivedState<*>, readObserver: SnapshotReadObserver): Boolean {
        val invalid = synchronized(SnapshotKt.lock) { this.lastSnapshotId != readObserver.snapshotId() || this.lastIdentity != readObserver.identity() }
        var returnValue = true
        // A record still holding Unset is always invalid; otherwise the costly rehash runs only
        // when the stamp is stale.
        if (this.value === Unset || (invalid && this.resultHash != computeHash(derivedState, readObserver))) {
            returnValue = false
        }
        // The stamp moves forward only on success, so a failed check rehashes again on the next
        // call.
        if (returnValue && invalid) {
            synchronized(SnapshotKt.lock) {
                this.lastSnapshotId = readObserver.snapshotId()
                this.lastIdentity = readObserver.identity()
            }
        }
        return returnValue
    }

    fun computeHash(derivedState: DerivedState<*>, readObserver: SnapshotReadObserver): Int {
        val dependencies = synchronized(SnapshotKt.lock) { this.dependencies }
        // No dependencies returns the same seed 7 the loop starts from, matching the result of a
        // map with no level-1 entries.
        if (dependencies.size == 0) {
            return 7
        }
        // Every observer gets start before any dependency is read, and the finally block calls
        // done even if a read throws.
        val observerList = DerivedStateObservers.observerList()
        for (element in observerList) {
            DerivedStateObservers.start(element, derivedState)
        }
        try {
            var hash = 7
            // Only dependencies with read level 1 contribute to the hash
            dependencies.forEach { stateObject, readLevel ->
                if (readLevel == 1) {
                    val record = if (DerivedStateObservers.isDerivedState(stateObject)) {
                        stateObject.currentRecord(
                            SnapshotKt.readable(stateObject.firstRecord, readObserver) as DerivedRecord,
                            readObserver,
                            false,
                            stateObject.calculation
                        )
                    } else {
                        SnapshotKt.readable(stateObject.firstRecord(), readObserver)
                    }
                    // Mixes record identity and snapshot id, e.g. from 7 with identityHashCode 10
                    // and snapshotId 3: (217 + 10) * 31 + 3 = 7040; larger values wrap on Int
                    // overflow.
                    hash = ((hash * 31) + System.identityHashCode(record)) * 31 + record.snapshotId
                }
            }
            return hash
        } finally {
            for (element2 in observerList) {
                DerivedStateObservers.done(element2, derivedState)
            }
        }
    }

    companion object {
        /**
         * Sentinel compared by identity (===), so a real null result is still distinguishable from
         * "not computed".
         */
        @JvmField
        val Unset = Any()
    }
}
