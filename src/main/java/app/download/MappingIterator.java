package app.download;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * kotlin.sequences TransformingSequence's iterator (IterableSequence kind 3, map): each item of the
 * wrapped sequence through the transformer.
 */
public final class MappingIterator implements Iterator {
    private final Iterator iterator;
    private final Function1 transformer;

    public MappingIterator(IterableSequence sequence) {
        this.iterator = ((Sequence) sequence.first).iterator();
        this.transformer = (Function1) sequence.second;
    }

    @Override
    public Object next() {
        return transformer.invoke(iterator.next());
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }
}
