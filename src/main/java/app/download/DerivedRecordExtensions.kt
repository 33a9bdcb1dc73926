package app.download

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord

// The members DerivedRecord calls under the names it uses, through DerivedRecordHandles.

/** Snapshot.id. */
internal fun Snapshot.snapshotId(): Int = id

/** Snapshot.writeCount (Kotlin-internal). */
internal fun Snapshot.identity(): Int = DerivedRecordHandles.writeCount(this)

/** StateRecord.snapshotId (Kotlin-internal). */
internal val StateRecord.snapshotId: Int
    get() = DerivedRecordHandles.snapshotId(this)

/** StateObject.firstStateRecord. */
internal val StateObject.firstRecord: StateRecord
    get() = firstStateRecord

/** StateObject.firstStateRecord. */
internal fun StateObject.firstRecord(): StateRecord = firstStateRecord

/** DerivedSnapshotState's private calculation. */
internal val StateObject.calculation: () -> Any?
    get() = DerivedRecordHandles.calculation(this)

/** DerivedSnapshotState's private currentRecord. */
internal fun StateObject.currentRecord(
    readable: StateRecord,
    snapshot: Snapshot,
    forceDependencyReads: Boolean,
    calculation: () -> Any?,
): StateRecord = DerivedRecordHandles.currentRecord(this, readable, snapshot, forceDependencyReads, calculation)
