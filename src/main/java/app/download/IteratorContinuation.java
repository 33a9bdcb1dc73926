/*
 * Suspended frame for TorrentEngine.resumeWifiPaused, with fields for an iterator and a running
 * long total kept across suspension; resuming flags the sign bit of label and re-enters that
 * method with this frame.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public TorrentEngine source;
    public Iterator iterator;
    public long total;
    public Object value;
    public int label;
    public final TorrentEngine owner;

    public IteratorContinuation(TorrentEngine torrentEngine, ContinuationImpl completion) {
        super(completion);
        this.owner = torrentEngine;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.label |= Integer.MIN_VALUE;
        return TorrentEngine.resumeWifiPaused(this.owner, this);
    }
}
