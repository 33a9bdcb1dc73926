/*
 * Looks up each bandwidth meter's private onNetworkTypeChanged(int) once at class load and makes
 * it accessible. It then calls the method on a given meter through LibraryCalls.invoke.
 */
package app.download;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;
import java.lang.reflect.Method;

/** The meters' private onNetworkTypeChanged(int), which BandwidthNetworkListener forwards to, reached by reflection. */
final class BandwidthMeterHandles {
    private static final Method DEFAULT_ON_NETWORK_TYPE_CHANGED;
    private static final Method EXPERIMENTAL_ON_NETWORK_TYPE_CHANGED;

    static {
        // If either method is absent, the class fails to initialise with
        // ExceptionInInitializerError, and later uses throw NoClassDefFoundError. A missing method
        // therefore surfaces on first use, not at each call.
        try {
            DEFAULT_ON_NETWORK_TYPE_CHANGED = DefaultBandwidthMeter.class.getDeclaredMethod("onNetworkTypeChanged", int.class);
            DEFAULT_ON_NETWORK_TYPE_CHANGED.setAccessible(true);
            EXPERIMENTAL_ON_NETWORK_TYPE_CHANGED = ExperimentalBandwidthMeter.class.getDeclaredMethod("onNetworkTypeChanged", int.class);
            EXPERIMENTAL_ON_NETWORK_TYPE_CHANGED.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private BandwidthMeterHandles() {}

    static void onNetworkTypeChanged(DefaultBandwidthMeter meter, int networkType) {
        LibraryCalls.invoke(DEFAULT_ON_NETWORK_TYPE_CHANGED, meter, networkType);
    }

    static void onNetworkTypeChanged(ExperimentalBandwidthMeter meter, int networkType) {
        LibraryCalls.invoke(EXPERIMENTAL_ON_NETWORK_TYPE_CHANGED, meter, networkType);
    }
}
