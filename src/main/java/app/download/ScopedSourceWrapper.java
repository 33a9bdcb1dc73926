/*
 * Wraps a parent SourceBase, or the current global one when none is given, adding merged read and
 * write observers on top of the parent's. Most queries and operations are forwarded to that parent
 * at call time, while the observer getters return the merged functions built at construction.
 * withContext either forwards straight to the parent when shallow is set, or stacks a new wrapper
 * that closes its intermediate parent; createSnapshotHandle likewise branches on shallow.
 * Operations that would change the parent's settings or lifecycle never complete.
 */
package app.download;

import kotlin.jvm.functions.Function1;

public final class ScopedSourceWrapper extends SourceBase {
    public final SourceBase upstream;
    public final boolean shallow;
    public final boolean target;
    public Function1 coroutineContext;
    public Function1 startContext;
    public final long threadId;

    public ScopedSourceWrapper(SourceBase upstream, Function1 requestedRead, Function1 requestedWrite, boolean shallow, boolean isNestedSnapshot) {
        // Observers are merged before the superclass stores them; the superclass fields
        // readObserver and writeObserver are then copied into coroutineContext and startContext,
        // which the getters expose.
        super(0, SharingSettings.DEFAULT, mergedRead(upstream, requestedRead, shallow), mergedWrite(upstream, requestedWrite));
        this.upstream = upstream;
        this.shallow = shallow;
        this.target = isNestedSnapshot;
        this.coroutineContext = this.readObserver;
        this.startContext = this.writeObserver;
        // The creating thread's id is recorded once, at construction.
        this.threadId = ThreadIdCompat.currentThreadId();
    }

    private static Function1 mergedRead(SourceBase upstream, Function1 requestedRead, boolean shallow) {
        Function1 global;
        // The parent's read observer wins when present; a null parent, or one without a read
        // observer, falls back to the current global's, so a null upstream merges requestedRead
        // with the global observer.
        if (upstream == null || (global = upstream.getCoroutineContextKey()) == null) {
            global = ((GlobalSnapshot) SnapshotKt.currentGlobal.get()).readObserver;
        }
        return SnapshotKt.mergeReadObserver(requestedRead, global, shallow);
    }

    private static Function1 mergedWrite(SourceBase upstream, Function1 requestedWrite) {
        Function1 global;
        if (upstream == null || (global = upstream.getStartContext()) == null) {
            global = ((GlobalSnapshot) SnapshotKt.currentGlobal.get()).writeObserver;
        }
        return SnapshotKt.mergeWriteObserver(requestedWrite, global);
    }

    @Override
    public final void bindEvents(EventSink eventSink) {
        RectKt.throwUnsupported();
        // These operations never return normally: throwUnsupported is called, and should it
        // return, throw null raises NullPointerException.
        throw null;
    }

    @Override
    public final SourceBase withContext(Function1 requestedRead, Function1 requestedWrite) {
        Function1 mergedReadObserver = SnapshotKt.mergeReadObserver(requestedRead, this.coroutineContext, true);
        Function1 mergedWriteObserver = SnapshotKt.mergeWriteObserver(requestedWrite, this.startContext);
        // A shallow wrapper adds no layer: the parent builds the result with both merged
        // observers.
        if (this.shallow) {
            return upstreamOrDefault().withContext(mergedReadObserver, mergedWriteObserver);
        }
        // Otherwise the parent receives only the write observer, and the read observer is kept in
        // a new non-shallow wrapper whose target flag makes closing it also close that
        // intermediate parent.
        SourceBase scopedSnapshot = new ScopedSourceWrapper(upstreamOrDefault().withContext(null, mergedWriteObserver), mergedReadObserver, mergedWriteObserver, false, true);
        return scopedSnapshot;
    }

    public final SourceBase upstreamOrDefault() {
        SourceBase snapshot = this.upstream;
        if (snapshot == null) {
            // Resolved at every call, so a wrapper without a parent follows whichever global is
            // current at that time.
            snapshot = (SourceBase) SnapshotKt.currentGlobal.get();
        }
        return snapshot;
    }

    @Override
    public final void close() {
        this.closed = true;
        // Only wrappers created with isNestedSnapshot true close their parent; closing one built
        // over a null parent just marks it closed.
        if (this.target) {
            SourceBase snapshot = this.upstream;
            if (snapshot != null) {
                snapshot.close();
            }
        }
    }

    @Override
    public final int getMode() {
        return upstreamOrDefault().getMode();
    }

    @Override
    public final SharingSettings getOptions() {
        return upstreamOrDefault().getOptions();
    }

    @Override
    public final Function1 getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final boolean isActive() {
        return upstreamOrDefault().isActive();
    }

    @Override
    public final int getActiveCount() {
        return upstreamOrDefault().getActiveCount();
    }

    @Override
    public final Function1 getStartContext() {
        return this.startContext;
    }

    @Override
    public final void restart() {
        RectKt.throwUnsupported();
        throw null;
    }

    @Override
    public final void reset() {
        RectKt.throwUnsupported();
        throw null;
    }

    @Override
    public final void flush() {
        upstreamOrDefault().flush();
    }

    @Override
    public final void attach(StateObject child) {
        upstreamOrDefault().attach(child);
    }

    @Override
    public final void setLimit(int limit) {
        RectKt.throwUnsupported();
        throw null;
    }

    @Override
    public final void setOptions(SharingSettings value) {
        RectKt.throwUnsupported();
        throw null;
    }

    @Override
    public final void setSize(int size) {
        upstreamOrDefault().setSize(size);
    }

    @Override
    public final SnapshotHandle createSnapshotHandle(Function1 readObserver) {
        Function1 mergedReadObserver = SnapshotKt.mergeReadObserver(readObserver, this.coroutineContext, true);
        // Non-shallow wrappers ask the parent for a handle without a read observer and attach the
        // merged one through wrapSnapshot; shallow ones hand it to the parent directly.
        return !this.shallow ? SnapshotKt.wrapSnapshot(upstreamOrDefault().createSnapshotHandle(null), mergedReadObserver, true) : upstreamOrDefault().createSnapshotHandle(mergedReadObserver);
    }

    @Override
    public final DownloadComposables getComposables() {
        return upstreamOrDefault().getComposables();
    }

    @Override
    public final EventSink getEvents() {
        return upstreamOrDefault().getEvents();
    }

    @Override
    public final Function1 getCoroutineContextKey() {
        // Returns the same function as getCoroutineContext; mergedRead reads a parent's read
        // observer through this getter.
        return this.coroutineContext;
    }
}
