/*
 * Forwards network type changes from media3's NetworkTypeObserver to a bandwidth meter through
 * BandwidthMeterHandles. kind decides how the stored meter is cast: 0 means DefaultBandwidthMeter,
 * and any other value means ExperimentalBandwidthMeter.
 */
package app.download;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {
    public final int kind;
    public final Object bandwidthMeter;

    public BandwidthNetworkListener(int i, Object bandwidthMeter) {
        this.kind = i;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final void onNetworkTypeChanged(int i) {
        int i3 = this.kind;
        Object obj = this.bandwidthMeter;
        // If the meter's type does not match kind, a ClassCastException is thrown on the first
        // network change, not at construction.
        switch (i3) {
            case 0:
                BandwidthMeterHandles.onNetworkTypeChanged((DefaultBandwidthMeter) obj, i);
                return;
            default:
                BandwidthMeterHandles.onNetworkTypeChanged((ExperimentalBandwidthMeter) obj, i);
                return;
        }
    }
}
