/*
 * Continuation record for HlsLocalServer.awaitSegment. Its fields keep the searcher, current file
 * and root name across suspensions. resumeStep stores the result, sets the top bit of stateBits
 * and re-enters awaitSegment with null arguments and this record.
 */
package app.download;

import java.io.File;

public final class SearchContinuation extends ContinuationBase {
    public File currentFile;
    public HlsLocalServer currentSearcher;
    public String rootName;
    public final HlsLocalServer searcher;
    public Object result;
    public int stateBits;

    public SearchContinuation(HlsLocalServer searcher, ContinuationBase continuationBase) {
        super(continuationBase);
        this.searcher = searcher;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.searcher.awaitSegment(null, null, null, this);
    }
}
