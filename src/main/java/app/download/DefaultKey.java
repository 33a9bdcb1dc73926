package app.download;

import coil.size.Size;
import coil.size.SizeResolver;
import kotlin.coroutines.Continuation;

/**
 * Every instance reports Size.ORIGINAL and is equal to every other, with the hash of Size.ORIGINAL, so all
 * act as one key.
 */
public final class DefaultKey implements SizeResolver {
    @Override
    public final Object size(Continuation continuation) {
        return Size.ORIGINAL;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DefaultKey) {
            ((DefaultKey) obj).getClass();
            Size size = Size.ORIGINAL;
            if (Size.ORIGINAL.equals(size)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Size.ORIGINAL.hashCode();
    }
}
