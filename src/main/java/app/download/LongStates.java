/*
 * Static factory that returns a new compose-runtime snapshot long state holding the given starting
 * value.
 */
package app.download;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;

/** compose-runtime's mutableLongStateOf. */
public final class LongStates {
    private LongStates() {}

    public static MutableLongState longStateOf(long value) {
        return SnapshotLongStateKt.mutableLongStateOf(value);
    }
}
