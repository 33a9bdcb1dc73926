package app.download;

import com.google.common.base.Predicate;
import com.google.common.collect.AbstractIterator;
import java.util.Iterator;

/**
 * FilteredSet's iterator: Guava's Iterators.filter iterator (an anonymous class there), which
 * yields only the elements of the wrapped iterator that the predicate accepts.
 */
public final class FilteredIterator extends AbstractIterator {
    private final Iterator unfiltered;
    private final Predicate predicate;

    public FilteredIterator(Iterator unfiltered, Predicate predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    protected Object computeNext() {
        while (unfiltered.hasNext()) {
            Object element = unfiltered.next();
            if (predicate.apply(element)) {
                return element;
            }
        }
        return endOfData();
    }
}
