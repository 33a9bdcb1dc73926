/*
 * Adapts a ListIterator to compose runtime's private MutableVector iterator, whose constructor is
 * found by reflection once at class load. Each instance builds one such iterator over the list
 * from the start index, and every ListIterator call forwards to it unchanged, so bounds, removal
 * and insertion follow that iterator's rules.
 */
package app.download;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.ListIterator;

/**
 * SubList's list iterator: compose runtime's private MutableVector.VectorListIterator over the
 * given list from index, built by reflection; every call goes to it.
 */
public final class MK implements ListIterator {
    private static final Constructor<?> VECTOR_LIST_ITERATOR;

    static {
        try {
            // If the nested class or its (List, int) constructor is missing, class initialization
            // fails, and no MK can then be made.
            VECTOR_LIST_ITERATOR = Class.forName("androidx.compose.runtime.collection.MutableVector$VectorListIterator")
                    .getDeclaredConstructor(List.class, int.class);
            VECTOR_LIST_ITERATOR.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final ListIterator iterator;

    public MK(int index, List list) {
        try {
            // The list goes first and the index second, the reverse of MK's own parameter order.
            this.iterator = (ListIterator) VECTOR_LIST_ITERATOR.newInstance(list, index);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside the wrapped constructor go to LibraryCalls.unwrap, and what
            // it returns is thrown.
            throw LibraryCalls.unwrap(e);
        }
    }

    @Override public boolean hasNext() { return iterator.hasNext(); }
    @Override public Object next() { return iterator.next(); }
    @Override public boolean hasPrevious() { return iterator.hasPrevious(); }
    @Override public Object previous() { return iterator.previous(); }
    @Override public int nextIndex() { return iterator.nextIndex(); }
    @Override public int previousIndex() { return iterator.previousIndex(); }
    @Override public void remove() { iterator.remove(); }
    @Override public void set(Object element) { iterator.set(element); }
    @Override public void add(Object element) { iterator.add(element); }
}
