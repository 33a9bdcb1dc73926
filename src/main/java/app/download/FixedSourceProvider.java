/*
 * Size resolver that always answers Sources.DEFAULT without suspending. Every instance equals
 * every other and all share DEFAULT's hash, so equals and hashCode stay consistent.
 */
package app.download;

import coil.size.SizeResolver;
import kotlin.coroutines.Continuation;

public final class FixedSourceProvider
implements SizeResolver {
    /**
     * The continuation is never used, which is what lets equals pass null.
     */
    @Override
    public final Object size(Continuation continuation) {
        return Sources.DEFAULT;
    }

    @Override
    public final boolean equals(Object object) {
        boolean sameClass = object instanceof FixedSourceProvider;
        boolean equal = false;
        if (sameClass && object instanceof SizeResolver) {
            // The other is a FixedSourceProvider too: its size returns at once, never suspending.
            equal = Sources.DEFAULT.equals(((SizeResolver)object).size(null));
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return Sources.DEFAULT.hashCode();
    }
}
