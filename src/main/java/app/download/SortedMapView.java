/*
 * SortedMap view over the backing sorted map kept by MapViewBase and tied to a MapOwner. Ordering
 * queries go straight to the backing map. Each head, sub or tail range wraps the backing map's own
 * range view in a new SortedMapView with the same owner.
 */
package app.download;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapView extends MapViewBase implements SortedMap {
    public final MapOwner owner;
    public SortedSet sortedKeySetView;

    public SortedMapView(MapOwner base, SortedMap submap) {
        super(base, submap);
        this.owner = base;
    }

    public SortedMap getSortedMap() {
        return (SortedMap) this.backing;
    }

    public SortedSet createSortedKeySet() {
        return new SortedKeySet(this.owner, getSortedMap());
    }

    /**
     * The key set is built on the first call and reused afterwards; subclasses change what it
     * holds by overriding createSortedKeySet.
     */
    public SortedSet getSortedKeySet() {
        if (this.sortedKeySetView == null) {
            this.sortedKeySetView = createSortedKeySet();
        }
        return this.sortedKeySetView;
    }

    @Override // java.util.SortedMap
    public final Comparator comparator() {
        return getSortedMap().comparator();
    }

    @Override // java.util.SortedMap
    public final Object firstKey() {
        // Per the SortedMap contract, firstKey and lastKey throw NoSuchElementException when the
        // backing map is empty.
        return getSortedMap().firstKey();
    }

    @Override // java.util.SortedMap
    public SortedMap headMap(Object toKey) {
        // Range views of a SortedMap stay live, so changes made through the new view reach the
        // same entries as this one.
        SortedMap submap = getSortedMap().headMap(toKey);
        return new SortedMapView(this.owner, submap);
    }

    @Override // java.util.Map
    public Set keySet() {
        return getSortedKeySet();
    }

    @Override // java.util.SortedMap
    public final Object lastKey() {
        return getSortedMap().lastKey();
    }

    @Override // java.util.SortedMap
    public SortedMap subMap(Object fromKey, Object toKey) {
        SortedMap submap = getSortedMap().subMap(fromKey, toKey);
        return new SortedMapView(this.owner, submap);
    }

    @Override // java.util.SortedMap
    public SortedMap tailMap(Object fromKey) {
        SortedMap submap = getSortedMap().tailMap(fromKey);
        return new SortedMapView(this.owner, submap);
    }
}
