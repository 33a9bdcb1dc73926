/*
 * Builder that counts how many times each object is added, keeping the counts in a CountingMap,
 * where add records one occurrence. When needsCopy is set, the next count change first copies the
 * map entry by entry into a fresh map. The earlier map is left untouched, and the flag is then
 * cleared.
 */
package app.download;

import java.util.Objects;

public final class CountingSetBuilder extends SetBuilder {
    public CountingMap map;
    public boolean needsCopy;

    @Override
    public final SetBuilder add(Object obj) {
        incrementCount(1, obj);
        return this;
    }

    public final void incrementCount(int count, Object key) {
        Objects.requireNonNull(this.map);

        // A zero delta returns before the copy, so needsCopy stays set for the next real change.
        if (count == 0) {
            return;
        }

        if (needsCopy) {
            CountingMap oldMap = this.map;
            CountingMap newMap = new CountingMap();
            newMap.ensureCapacity(oldMap.size);

            int index = (oldMap.size == 0) ? -1 : 0;
            while (index != -1) {
                DownloadComposables.checkElementIndex(index, oldMap.size);
                Object k = oldMap.keys[index];
                DownloadComposables.checkElementIndex(index, oldMap.size);
                int v = oldMap.counts[index];
                newMap.put(k, v);
                index++;
                if (index < oldMap.size) continue;
                index = -1;
            }
            this.map = newMap;
        }

        needsCopy = false;

        // Throws NullPointerException on a null key before the map is changed.
        key.getClass();

        CountingMap map2 = this.map;
        // Adds the delta to the stored count; for example, a stored 2 plus a count of 1 stores 3.
        int currentCount = map2.get(key);
        map2.put(key, currentCount + count);
    }
}
