/*
 * Live view of the elements of a delegate Set that satisfy a Guava Predicate. Reads filter on each
 * call, and size, isEmpty and contains walk or probe the delegate each time rather than caching.
 * Writes go straight to the delegate. add and addAll reject elements the predicate refuses, while
 * clear, remove, removeAll and retainAll touch only elements that pass. Iteration and toArray go
 * through FilteredIterator with the same predicate.
 */
package app.download;

import com.google.common.base.Predicate;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection implements Set {
    public final Set delegate;
    public final Predicate predicate;
    @Override
    public final boolean add(Object obj) {
        // Rejected elements are checked before the delegate is touched, so a failing add leaves
        // the delegate unchanged.
        DownloadComposables.checkArgument(this.predicate.apply(obj));
        return this.delegate.add(obj);
    }
    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        // Every element is checked before any is added. One bad element therefore fails the whole
        // call with nothing added.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            DownloadComposables.checkArgument(this.predicate.apply(it.next()));
        }
        return this.delegate.addAll(collection);
    }
    @Override // java.util.Collection
    public final void clear() {
        Iterable iterable = this.delegate;
        // This path applies when the delegate is also a random-access List. It compacts the kept
        // elements to the front in one pass, then cuts off the tail.
        if ((iterable instanceof RandomAccess) && (iterable instanceof List)) {
            List list = (List) iterable;
            int i = 0;
            Predicate valuePredicate = this.predicate;
            valuePredicate.getClass();
            int i2 = 0;
            while (i < list.size()) {
                Object obj = list.get(i);
                // Kept elements are copied down to index i2. For example, with [a,B,c] where only
                // B matches, c moves to index 1 and index 2 is cleared.
                if (!valuePredicate.apply(obj)) {
                    if (i > i2) {
                        try {
                            list.set(i2, obj);
                        } catch (IllegalArgumentException | UnsupportedOperationException unused) {
                            // If the list refuses set, the remaining work from i2 to i is handed
                            // off, and this method returns.
                            BuildersKt.removeRemainingMatches(list, valuePredicate, i2, i);
                            return;
                        }
                    }
                    i2++;
                }
                i++;
            }
            list.subList(i2, list.size()).clear();
            return;
        }
        // Any other delegate is filtered through its iterator, which must support remove.
        Iterator it = iterable.iterator();
        Predicate valuePredicate2 = this.predicate;
        valuePredicate2.getClass();
        while (it.hasNext()) {
            if (valuePredicate2.apply(it.next())) {
                it.remove();
            }
        }
    }
    @Override
    public final boolean contains(Object obj) {
        Set set = this.delegate;
        set.getClass();
        boolean z = false;
        try {
            // A delegate that throws ClassCastException or NullPointerException for this argument
            // is treated as not containing it.
            z = set.contains(obj);
        } catch (ClassCastException | NullPointerException unused) {
        }
        return z && this.predicate.apply(obj);
    }
    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final boolean equals(Object obj) {
        return ComposerSetter.setEquals(this, obj);
    }
    @Override
    public final int hashCode() {
        return ComposerSetter.setHashCode(this);
    }
    @Override // java.util.Collection
    public final boolean isEmpty() {
        // Empty means no delegate element passes. The scan stops at the first one that does.
        Iterator it = this.delegate.iterator();
        Predicate valuePredicate = this.predicate;
        DownloadComposables.checkNotNullWithMessage(valuePredicate, "predicate");
        int i = -1;
        int i2 = 0;
        while (true) {
            if (it.hasNext()) {
                if (valuePredicate.apply(it.next())) {
                    i = i2;
                    break;
                }
                i2++;
            } else {
                break;
            }
        }
        return i == -1;
    }
    @Override
    public final Iterator iterator() {
        Iterator it = this.delegate.iterator();
        it.getClass();
        Predicate valuePredicate = this.predicate;
        valuePredicate.getClass();
        return new FilteredIterator(it, valuePredicate);
    }
    @Override
    public final boolean remove(Object obj) {
        // Elements outside the view are never removed, even if the delegate holds them.
        return contains(obj) && this.delegate.remove(obj);
    }
    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        boolean z = false;
        Iterator it = this.delegate.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only elements that pass the predicate can be removed. Elements that fail it stay
            // even if listed in the collection.
            if (this.predicate.apply(next) && collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }
    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        boolean z = false;
        Iterator it = this.delegate.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Elements that fail the predicate are kept whatever the collection holds.
            if (this.predicate.apply(next) && !collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }
    @Override // java.util.Collection
    public final int size() {
        Iterator it = this.delegate.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (this.predicate.apply(it.next())) {
                i++;
            }
        }
        return i;
    }
    @Override
    public final Object[] toArray() {
        // Copies through the filtering iterator, so only passing elements appear, in the
        // delegate's iteration order.
        Iterator it = iterator();
        ArrayList arrayList = new ArrayList();
        while (true) {
            FilteredIterator filteredIterator = (FilteredIterator) it;
            if (!filteredIterator.hasNext()) {
                return arrayList.toArray();
            }
            arrayList.add(filteredIterator.next());
        }
    }
    @Override
    public final Object[] toArray(Object[] objArr) {
        Iterator it = iterator();
        ArrayList arrayList = new ArrayList();
        while (true) {
            FilteredIterator filteredIterator = (FilteredIterator) it;
            if (!filteredIterator.hasNext()) {
                return arrayList.toArray(objArr);
            }
            arrayList.add(filteredIterator.next());
        }
    }
    public FilteredSet(Set set, Predicate valuePredicate) {
        this.delegate = set;
        this.predicate = valuePredicate;
    }
}
