/*
 * Delivers a media metadata change to one AnalyticsListener as a ListenerSet event. Type 0 calls
 * onMediaMetadataChanged, and any other type calls onPlaylistMetadataChanged, both with the stored
 * event time and metadata.
 */
package app.download;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class MetadataEvent implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata metadata;

    public MetadataEvent(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.metadata = mediaMetadata;
    }

    /**
     * The listener arrives as Object and is cast, so the set must hold only AnalyticsListener
     * instances.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((AnalyticsListener) obj).onMediaMetadataChanged(this.eventTime, this.metadata);
                break;
            default:
                ((AnalyticsListener) obj).onPlaylistMetadataChanged(this.eventTime, this.metadata);
                break;
        }
    }
}
