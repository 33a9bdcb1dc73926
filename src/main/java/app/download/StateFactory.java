package app.download;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** runtime's mutableStateOf(value, policy) under the name StateHolder calls it by. */
public final class StateFactory {
    private StateFactory() {
    }

    public static MutableState stateOf(Object value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }
}
