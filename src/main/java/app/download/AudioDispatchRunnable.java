/*
 * Runnable that reports an audio track event for a given track config to a media3 audio renderer
 * event dispatcher. It is presumably posted so the callback runs on the dispatcher's thread.
 */
package app.download;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioDispatchRunnable implements Runnable {
    public final AudioSink.AudioTrackConfig config;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final int kind;
    /**
     * kind selects the event: 0 means initialized, and any other value means released.
     */
    public AudioDispatchRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.config = audioTrackConfig;
    }

    @Override
    public final void run() {
        // kind 0 reports audioTrackInitialized and any other kind audioTrackReleased, both with the same dispatcher and config.
        switch (this.kind) {
            case 0:
                this.dispatcher.audioTrackInitialized(this.config);
                return;
            default:
                this.dispatcher.audioTrackReleased(this.config);
                return;
        }
    }
}
