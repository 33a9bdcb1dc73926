/*
 * Process-wide snapshot that cannot itself be applied or discarded; those calls throw. Nested
 * snapshots taken from it wrap the given observers and are made through SnapshotKt.newSnapshot,
 * and advanceGlobal hands off to SnapshotKt. Its observer argument is built once, at construction,
 * from the registered observers.
 */
package app.download;

import kotlin.jvm.functions.Function1;
import java.util.List;

public final class GlobalSnapshot
extends WritableSnapshot {
    // a single registered observer is used as is, several are combined
    private static Function1 createObserver() {
        Function1 observer;
        // The observer list is read under SnapshotKt.lock so it cannot change mid-check. An empty
        // list also gets a combined callback, over no observers.
        synchronized (SnapshotKt.lock) {
            Object observers = SnapshotKt.observers;
            observer = (Function1)(((List)observers).size() == 1 ? ((List)observers).get(0) : null);
            if (observer == null) {
                observer = new CombinedCallback(1, observers);
            }
        }
        return observer;
    }

    @Override
    public final SnapshotReadObserver takeNestedWritable(Function1 readObserver) {
        return (SnapshotReadObserver)SnapshotKt.newSnapshot(new SnapshotCreator(1, new WrappedFunction(6, readObserver)));
    }

    @Override
    public final WritableSnapshot takeNestedSnapshot(Function1 readObserver, Function1 writeObserver) {
        return (WritableSnapshot)SnapshotKt.newSnapshot(new SnapshotCreator(1, new ObserverPair(readObserver, writeObserver, 0)));
    }

    @Override
    public final DownloadComposables getRoot() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final void applyChanges() {
        RectKt.unsupported();
        throw null;
    }

    @Override
    public final void discardChanges() {
        RectKt.unsupported();
        throw null;
    }

    @Override
    public final void advanceGlobal() {
        SnapshotKt.advanceGlobalSnapshot();
    }

    /**
     * Releases the pin at most once: the handle is reset to -1 under the lock, so a second close
     * finds it negative and does nothing.
     */
    @Override
    public final void close() {
        synchronized (SnapshotKt.lock) {
            int handle = this.pinHandle;
            if (handle >= 0) {
                SnapshotKt.releasePin(handle);
                this.pinHandle = -1;
            }
        }
    }

    public GlobalSnapshot(int id, IdSet invalid) {
        super(id, invalid, null, GlobalSnapshot.createObserver());
    }
}
