/*
 * Does one of two jobs, fixed by the constructor used. Built from an event time, it is a
 * listener-set event: it calls one AnalyticsListener callback, chosen by kind, with that event
 * time and the long value. Built from a clock, it decides whether a sliding bandwidth statistic
 * drops its head sample. In that role, timestamp is a maximum age in milliseconds, compared
 * against the clock's elapsed real time.
 */
package app.download;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class AnalyticsEventInvoker implements ListenerSet.Event, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    /**
     * Picks the callback in invoke; the clock constructor always stores 4.
     */
    public final int kind;
    public final long timestamp;
    /**
     * Holds either an AnalyticsListener.EventTime or a Clock, depending on the constructor; the
     * methods cast it back to that type.
     */
    public final Object source;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, long timestamp, int kind) {
        this.kind = kind;
        this.source = eventTime;
        this.timestamp = timestamp;
    }

    public AnalyticsEventInvoker(long timestamp, Clock clock) {
        this.kind = 4;
        this.timestamp = timestamp;
        this.source = clock;
    }

    @Override
    public void invoke(Object listener) {
        int i = this.kind;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        // Kinds 0, 1 and 2 each pick their own callback; any other kind goes to
        // onMaxSeekToPreviousPositionChanged.
        switch (i) {
            case 0:
                analyticsListener.onAudioPositionAdvancing((AnalyticsListener.EventTime) this.source, this.timestamp);
                return;
            case 1:
                analyticsListener.onSeekBackIncrementChanged((AnalyticsListener.EventTime) this.source, this.timestamp);
                return;
            case 2:
                analyticsListener.onSeekForwardIncrementChanged((AnalyticsListener.EventTime) this.source, this.timestamp);
                return;
            default:
                analyticsListener.onMaxSeekToPreviousPositionChanged((AnalyticsListener.EventTime) this.source, this.timestamp);
                return;
        }
    }

    @Override
    public boolean shouldEvictSample(Deque deque) {
        // An empty deque never evicts. Otherwise the head sample goes once its age passes the
        // limit. Example: limit 5000, sample added at 1000, now 7000, so 1000 + 5000 = 6000 < 7000
        // and it is evicted; at now 6000 it stays.
        return !deque.isEmpty() && ((SlidingWeightedAverageBandwidthStatistic.Sample) deque.peek()).timeAddedMs + this.timestamp < ((Clock) this.source).elapsedRealtime();
    }
}
