/*
 * Suspended frame for TorrentPreviewViewModel.loadPlaylist; resuming stores the result, flags the
 * sign bit of label and re-enters loadPlaylist with this frame and its saved viewModel field.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public TorrentPreviewViewModel viewModel;
    public Object result;
    public int label;
    public final TorrentPreviewViewModel owner;

    public SourceContinuation(TorrentPreviewViewModel torrentPreviewViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = torrentPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return TorrentPreviewViewModel.loadPlaylist(this.owner, this);
    }
}
