package app.download;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * kotlin.sequences TakeWhileSequence's iterator (IterableSequence kind 2): the items of the wrapped
 * sequence while the predicate holds. (takeWhile is the one (sequence, lambda) stdlib sequence
 * besides map that the dependencies call: NavController.popBackStackInternal.)
 */
public final class SequenceIterator implements Iterator {
    private final Iterator iterator;
    private final Function1 predicate;
    // -1 for unknown, 0 when done, 1 when nextItem is ready.
    private int nextState = -1;
    private Object nextItem;

    public SequenceIterator(IterableSequence sequence) {
        this.iterator = ((Sequence) sequence.first).iterator();
        this.predicate = (Function1) sequence.second;
    }

    private void calcNext() {
        if (iterator.hasNext()) {
            Object item = iterator.next();
            if ((Boolean) predicate.invoke(item)) {
                nextState = 1;
                nextItem = item;
                return;
            }
        }
        nextState = 0;
    }

    @Override
    public Object next() {
        if (nextState == -1) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }
}
