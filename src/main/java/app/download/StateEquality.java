/*
 * Holds one shared structural-equality policy: a write that equals() the current value does not
 * count as a change.
 */
package app.download;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** runtime's structuralEqualityPolicy() as StateHolder reads it. */
public final class StateEquality {
    public static final SnapshotMutationPolicy INSTANCE = SnapshotStateKt.structuralEqualityPolicy();

    private StateEquality() {
    }
}
