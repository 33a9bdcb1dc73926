/*
 * Presents the keys of a NavigableMap as a NavigableSet. ceiling, floor, higher and lower delegate
 * to the matching key lookups. Every range or descending view wraps the corresponding map view in
 * a new SubNavigableSet with the same owner. pollFirst and pollLast take the first element of an
 * ascending or descending iterator and remove it through that iterator.
 */
package app.download;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;

public final class SubNavigableSet extends w0 implements NavigableSet {
    /**
     * Passed unchanged to every view made from this set, so nested views keep the same owner.
     */
    public final fK owner;

    public SubNavigableSet(fK owner, NavigableMap navigableMap) {
        super(owner, navigableMap);
        this.owner = owner;
    }

    @Override // java.util.NavigableSet
    public final Object ceiling(Object obj) {
        return getMap().ceilingKey(obj);
    }

    @Override // app.download.w0
    public final NavigableMap getMap() {
        // The cast holds for maps given to this class's constructor, which only accepts a
        // NavigableMap.
        return (NavigableMap) map;
    }

    @Override // java.util.NavigableSet
    public final Iterator descendingIterator() {
        return descendingSet().iterator();
    }

    @Override // java.util.NavigableSet
    public final NavigableSet descendingSet() {
        // descendingMap is a reversed view of the same map, so descending the result again gives
        // ascending order over the same keys.
        return new SubNavigableSet(this.owner, getMap().descendingMap());
    }

    @Override // java.util.NavigableSet
    public final Object floor(Object obj) {
        return getMap().floorKey(obj);
    }

    @Override // java.util.SortedSet
    public final SortedSet headSet(Object obj) {
        // The one-argument headSet excludes its bound, matching the SortedSet contract; tailSet
        // below includes it.
        return headSet(obj, false);
    }

    @Override // java.util.NavigableSet
    public final Object higher(Object obj) {
        return getMap().higherKey(obj);
    }

    @Override // java.util.NavigableSet
    public final Object lower(Object obj) {
        return getMap().lowerKey(obj);
    }

    @Override // java.util.NavigableSet
    public final Object pollFirst() {
        // An empty set returns null instead of throwing, as NavigableSet specifies for pollFirst.
        p0 iterator = (p0) iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Object next = iterator.next();
        iterator.remove();
        return next;
    }

    @Override // java.util.NavigableSet
    public final Object pollLast() {
        // The descending iterator yields the largest key first, so that key is the one removed; an
        // empty set returns null.
        Iterator iterator = descendingIterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Object next = iterator.next();
        iterator.remove();
        return next;
    }

    @Override // java.util.SortedSet
    public final SortedSet subSet(Object obj, Object obj2) {
        // Includes the low bound and excludes the high one: subSet(2, 5) over {1, 2, 3, 4, 5, 6}
        // gives {2, 3, 4}.
        return subSet(obj, true, obj2, false);
    }

    @Override // java.util.SortedSet
    public final SortedSet tailSet(Object obj) {
        return tailSet(obj, true);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet headSet(Object obj, boolean z) {
        NavigableMap headMap = getMap().headMap(obj, z);
        return new SubNavigableSet(this.owner, headMap);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        NavigableMap subMap = getMap().subMap(obj, z, obj2, z2);
        return new SubNavigableSet(this.owner, subMap);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet tailSet(Object obj, boolean z) {
        NavigableMap tailMap = getMap().tailMap(obj, z);
        return new SubNavigableSet(this.owner, tailMap);
    }
}
