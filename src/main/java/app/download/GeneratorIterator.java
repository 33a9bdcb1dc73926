package app.download;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * kotlin.sequences GeneratorSequence's iterator (IterableSequence kind 1): the first value from
 * getInitialValue, each next one from getNextValue, until a value is null.
 */
public final class GeneratorIterator implements Iterator {
    private final IterableSequence sequence;
    private Object nextItem;
    // -2 for the initial value, -1 for the next one, 0 when done, 1 when nextItem is ready.
    private int nextState = -2;

    public GeneratorIterator(IterableSequence sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        nextItem = nextState == -2 ? ((Function0) sequence.first).invoke() : ((Function1) sequence.second).invoke(nextItem);
        nextState = nextItem == null ? 0 : 1;
    }

    @Override
    public Object next() {
        if (nextState < 0) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        nextState = -1;
        return result;
    }

    @Override
    public boolean hasNext() {
        if (nextState < 0) {
            calcNext();
        }
        return nextState == 1;
    }
}
