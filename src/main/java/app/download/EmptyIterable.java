/*
 * Shared empty sequence: iterating yields nothing, and drop and take return this same instance for
 * any count, because trimming an empty sequence leaves it empty.
 */
package app.download;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptyIterable implements Sequence, DropTakeSequence {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final Sequence drop(int count) {
        return INSTANCE;
    }

    @Override
    public final Sequence take(int count) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
