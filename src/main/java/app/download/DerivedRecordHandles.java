package app.download;

import androidx.compose.runtime.DerivedState;
import androidx.compose.runtime.DerivedStateObserver;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.StateRecord;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import kotlin.jvm.functions.Function0;

/**
 * compose-runtime's snapshot internals DerivedRecord (its copy of DerivedSnapshotState.ResultRecord)
 * reads: the snapshot lock, the derived-state observers, Kotlin-internal members (public in
 * bytecode) and, by reflection, the private readable(record, id, invalid) and
 * DerivedSnapshotState's private currentRecord and calculation. DerivedRecord names it SnapshotKt
 * and DerivedStateObservers (import aliases).
 */
public final class DerivedRecordHandles {
    /** SnapshotKt.lock, the global snapshot lock. */
    public static final Object lock = SnapshotKt.getLock();

    private DerivedRecordHandles() {
    }

    /** The record of the chain starting at record that is valid in snapshot (SnapshotKt's private readable). */
    public static StateRecord readable(StateRecord record, Snapshot snapshot) {
        try {
            Method readable = SnapshotKt.class.getDeclaredMethod("readable", StateRecord.class, int.class, SnapshotIdSet.class);
            readable.setAccessible(true);
            StateRecord result = (StateRecord) readable.invoke(null, record, snapshot.getId(), snapshot.getInvalid$runtime_release());
            if (result == null) {
                throw new IllegalStateException("Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied");
            }
            return result;
        } catch (InvocationTargetException e) {
            throw ComposeHandles.sneaky(e.getTargetException());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The derived-state observers of the current thread (derivedStateObservers()). */
    public static List<?> observerList() {
        return SnapshotStateKt.derivedStateObservers().asMutableList();
    }

    /** Whether state is a derived state (DerivedState is Kotlin-internal). */
    public static boolean isDerivedState(Object state) {
        return state instanceof DerivedState;
    }

    /** observer.start(derivedState) (DerivedStateObserver is Kotlin-internal). */
    public static void start(Object observer, Object derivedState) {
        ((DerivedStateObserver) observer).start((DerivedState<?>) derivedState);
    }

    /** observer.done(derivedState). */
    public static void done(Object observer, Object derivedState) {
        ((DerivedStateObserver) observer).done((DerivedState<?>) derivedState);
    }

    /** Snapshot.writeCount (Kotlin-internal). */
    public static int writeCount(Snapshot snapshot) {
        return snapshot.getWriteCount$runtime_release();
    }

    /** StateRecord.snapshotId (Kotlin-internal). */
    public static int snapshotId(StateRecord record) {
        return record.getSnapshotId$runtime_release();
    }

    /** DerivedSnapshotState's private currentRecord(readable, snapshot, forceDependencyReads, calculation). */
    public static StateRecord currentRecord(Object state, StateRecord readable, Snapshot snapshot, boolean forceDependencyReads, Function0<?> calculation) {
        try {
            for (Method method : state.getClass().getDeclaredMethods()) {
                if (method.getName().equals("currentRecord") && method.getParameterCount() == 4) {
                    method.setAccessible(true);
                    return (StateRecord) method.invoke(state, readable, snapshot, forceDependencyReads, calculation);
                }
            }
            throw new IllegalStateException("no currentRecord in " + state.getClass());
        } catch (InvocationTargetException e) {
            throw ComposeHandles.sneaky(e.getTargetException());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** DerivedSnapshotState's private calculation. */
    public static Function0<?> calculation(Object state) {
        try {
            Field calculation = state.getClass().getDeclaredField("calculation");
            calculation.setAccessible(true);
            return (Function0<?>) calculation.get(state);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
