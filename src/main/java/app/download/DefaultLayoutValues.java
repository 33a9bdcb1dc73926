package app.download;

/**
 * Fixed defaults: a 300 ms double-tap timeout, a 400 ms long-press timeout, a touch slop of 16 and
 * no minimum time between the taps of a double tap.
 */
public final class DefaultLayoutValues implements androidx.compose.ui.platform.ViewConfiguration {
    @Override
    public final long getDoubleTapTimeoutMillis() {
        return 300L;
    }

    @Override
    public final long getLongPressTimeoutMillis() {
        return 400L;
    }

    @Override
    public final float getTouchSlop() {
        return 16.0F;
    }

    @Override
    public final long getDoubleTapMinTimeMillis() {
        return 0L;
    }
}
