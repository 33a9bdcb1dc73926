package app.download;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioDispatchRunnable implements Runnable {
    public final AudioSink.AudioTrackConfig config;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final int kind;
    public AudioDispatchRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.config = audioTrackConfig;
    }

    @Override
    public final void run() {
        // kind 0 calls j and any other kind calls g, both with the same dispatcher and config.
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.j(this.dispatcher, this.config);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.g(this.dispatcher, this.config);
                return;
        }
    }
}
