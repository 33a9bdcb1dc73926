/*
 * Wraps one audio-track analytics event as a ListenerSet.Event, so a ListenerSet can run it
 * against its AnalyticsListener instances. The constructor captures the event time, the track
 * config and an int selector, and invoke casts each listener and calls the callback that the
 * selector picks.
 */
package app.download;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
  public final int eventType;
  public final AnalyticsListener.EventTime eventTime;
  public final AudioSink.AudioTrackConfig audioConfig;

  /**
   * The int comes last here but decides the callback in invoke: pass 0 for initialization, and any
   * other value for release.
   */
  public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
    this.eventType = i;
    this.eventTime = eventTime;
    this.audioConfig = audioTrackConfig;
  }

  @Override
  public void invoke(Object obj) {
    // Only 0 selects onAudioTrackInitialized; every other value, including unexpected ones, goes to onAudioTrackReleased.
    switch (this.eventType) {
      case 0:
        ((AnalyticsListener) obj).onAudioTrackInitialized(this.eventTime, this.audioConfig);
        break;
      default:
        ((AnalyticsListener) obj).onAudioTrackReleased(this.eventTime, this.audioConfig);
        break;
    }
  }
}
