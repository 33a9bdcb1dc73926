package app.download;

/**
 * Fixed defaults: a 300 ms short duration, a 400 ms long duration, a scale factor of 16 and a zero
 * offset.
 */
public final class DefaultLayoutValues implements DefaultValueProvider {
    @Override
    public final long getShortDurationMs() {
        return 300L;
    }

    @Override
    public final long getLongDurationMs() {
        return 400L;
    }

    @Override
    public final float getScaleFactor() {
        return 16.0F;
    }

    @Override
    public final long getZeroOffset() {
        return 0L;
    }
}
