package app.download;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import com.google.common.base.Supplier;

/**
 * Supplies mediaSourceFactory for one of the four ExoPlayer.Builder constructors, chosen by kind;
 * each constructor's supplier returns the factory unchanged.
 */
public final class PlayerBuilderSupplier implements Supplier {
    public final int kind;
    public final MediaSource.Factory mediaSourceFactory;

    public PlayerBuilderSupplier(MediaSource.Factory factory, int i) {
        this.kind = i;
        this.mediaSourceFactory = factory;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        MediaSource.Factory factory = this.mediaSourceFactory;
        // Kinds 0, 1 and 2 each have their own call. Any other kind, including negatives, falls
        // through to the last one.
        switch (i) {
            case 0:
                return factory;
            case 1:
                return factory;
            case 2:
                return factory;
            default:
                return factory;
        }
    }
}
