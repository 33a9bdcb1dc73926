/*
 * Java-callable entry points for creating state and collecting a flow as state; both forward to
 * compose-runtime's SnapshotStateKt.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

/** compose-runtime's SnapshotStateKt: mutableStateOf and Flow.collectAsState. */
public final class SnapshotStates {
    private SnapshotStates() {}

    /**
     * The policy argument is ignored: the state always uses structural equality, so writing a
     * value equal to the current one does not notify readers.
     */
    public static MutableState mutableStateOf(Object value, EqualityPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static State collectAsState(Flow flow, Object initial, CoroutineContext context, Composer composer, int changed, int defaults) {
        return SnapshotStateKt.collectAsState(flow, initial, context, composer, changed, defaults);
    }
}
