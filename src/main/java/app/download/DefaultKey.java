package app.download;

/**
 * Every instance reports Size.ZERO and is equal to every other, with the hash of Size.ZERO, so all
 * act as one key.
 */
public final class DefaultKey implements SizeProvider {
    @Override
    public final Object size(ContinuationHandle continuation) {
        return Size.ZERO;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DefaultKey) {
            ((DefaultKey) obj).getClass();
            Size size = Size.ZERO;
            if (Size.ZERO.equals(size)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Size.ZERO.hashCode();
    }
}
