/*
 * Presents one slot of a Kotlin MapBuilder as a mutable Map.Entry by reading the builder's key and
 * value arrays through MapBuilderHandles at a fixed index. Because nothing is copied, reads
 * reflect later writes to that slot, and setValue writes into the same values array.
 */
package app.download;

import java.util.Map;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.markers.KMutableMap;
import kotlin.jvm.internal.Intrinsics;

public final class MapEntryView implements Map.Entry, KMutableMap.Entry {
  public final MapBuilder map;
  public final int index;

  public MapEntryView(MapBuilder map, int index) {
    Intrinsics.checkNotNullParameter(map, "map");
    this.map = map;
    this.index = index;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof Map.Entry) {
      Map.Entry entry = (Map.Entry) other;
      // Equality follows the Map.Entry contract: any entry with an equal key and an equal value
      // matches, whatever its class.
      if (Intrinsics.areEqual(entry.getKey(), getKey())
          && Intrinsics.areEqual(entry.getValue(), getValue())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final Object getKey() {
    return MapBuilderHandles.keys(map)[index];
  }

  @Override
  public final Object getValue() {
    Object[] values = MapBuilderHandles.values(map);
    Intrinsics.checkNotNull(values);
    return values[index];
  }

  @Override
  public final int hashCode() {
    Object key = getKey();
    int hash1 = key == null ? 0 : key.hashCode();
    Object value = getValue();
    int hash2 = value == null ? 0 : value.hashCode();
    // XOR of the key and value hashes with null counted as 0, as Map.Entry requires; for example,
    // key null and value "a" gives "a".hashCode().
    return hash2 ^ hash1;
  }

  @Override
  public final Object setValue(Object newValue) {
    MapBuilder map = this.map;
    map.checkIsMutable$kotlin_stdlib();
    Object[] values = MapBuilderHandles.values(map);
    // The values array may not exist before the first write. It is then allocated with the keys
    // array's length, so every slot index stays valid.
    if (values == null) {
      int length = MapBuilderHandles.keys(map).length;
      if (length < 0) {
        throw new IllegalArgumentException("capacity must be non-negative.");
      }
      values = new Object[length];
      MapBuilderHandles.setValues(map, values);
    }
    int index = this.index;
    Object old = values[index];
    values[index] = newValue;
    return old;
  }

  @Override
  public final String toString() {
    return getKey() + "=" + getValue();
  }
}
