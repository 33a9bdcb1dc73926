/*
 * A mutable window onto parent that spans positions from offset up to, but not including, length.
 * Despite its name, length holds that end position, so size() is length minus offset. Every add
 * and remove moves length so the window keeps covering the same elements. Searches walk the parent
 * by absolute position and return positions relative to offset. subList nests a new SubList over
 * this one.
 */
package app.download;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableList;

public final class SubList implements List, KMutableList {
  public final Object parent;
  public final int offset;
  public int length;

  @Override
  public final boolean add(Object element) {
    int i = this.length;
    // Appending inserts at parent position length, the end of the window; with offset 2 and length
    // 5 it inserts at parent index 5, and length becomes 6.
    this.length = i + 1;
    ((List) parent).add(i, element);
    return true;
  }

  @Override
  public final boolean addAll(int index, Collection elements) {
    ((List) parent).addAll(index + this.offset, elements);
    int i = this.length;
    // length grows by the collection's size, and the result is true only for a non-empty
    // collection.
    this.length = elements.size() + i;
    return elements.size() > 0;
  }

  @Override
  public final ListIterator listIterator() {
    return new MK(0, this);
  }

  @Override
  public final boolean remove(Object element) {
    int last = this.length;
    // Only the first match inside the window is removed; positions before offset or from length
    // onward are never examined.
    for (int i = this.offset; i < last; i++) {
      if (Intrinsics.areEqual(((List) parent).get(i), element)) {
        ((List) parent).remove(i);
        this.length--;
        return true;
      }
    }
    return false;
  }

  @Override
  public final Object[] toArray() {
    return V9.P(this);
  }

  @Override
  public final void add(int index, Object element) {
    ((List) parent).add(index + this.offset, element);
    this.length++;
  }

  @Override
  public final ListIterator listIterator(int index) {
    return new MK(index, this);
  }

  @Override
  public final Object[] toArray(Object[] array) {
    return V9.Q(this, array);
  }

  @Override
  public final boolean addAll(Collection elements) {
    ((List) parent).addAll(this.length, elements);
    int i = this.length;
    this.length = elements.size() + i;
    return elements.size() > 0;
  }

  @Override
  public final Object remove(int index) {
    jD.p(index, this);
    Object parent = this.parent;
    int i = this.offset;
    Object removed = ((List) parent).remove(index + i);
    this.length--;
    return removed;
  }

  public SubList(List parent, int offset, int length) {
    this.parent = parent;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final void clear() {
    int i = this.length - 1;
    int offset = this.offset;
    // Removes from the last position down to offset so each removal leaves the lower positions in
    // place; with offset 2 and length 5 it removes parent indexes 4, 3 and 2, and length becomes
    // 2.
    if (offset <= i) {
      do {
        ((List) parent).remove(i);
      } while (i-- != offset);
    }
    this.length = offset;
  }

  @Override
  public final boolean contains(Object element) {
    for (int last = this.length, i = this.offset; i < last; i++) {
      if (Intrinsics.areEqual(((List) parent).get(i), element)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean containsAll(Collection elements) {
    for (Object o : elements) {
      if (!this.contains(o)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final Object get(int index) {
    jD.p(index, this);
    return ((List) this.parent).get(index + this.offset);
  }

  @Override
  public final int indexOf(Object element) {
    int last = this.length;
    int offset = this.offset;
    for (int i = offset; i < last; i++) {
      if (Intrinsics.areEqual(((List) parent).get(i), element)) {
        // Converts the match back to a window-relative position, so a match at parent index 4 with
        // offset 2 returns 2.
        return i - offset;
      }
    }
    return -1;
  }

  @Override
  public final boolean isEmpty() {
    // The window is empty once its end position has come back to offset.
    return this.length == this.offset;
  }

  @Override
  public final Iterator iterator() {
    return new MK(0, this);
  }

  @Override
  public final int lastIndexOf(Object element) {
    int i = this.length - 1;
    int offset = this.offset;
    if (offset <= i) {
      do {
        if (Intrinsics.areEqual(((List) parent).get(i), element)) {
          return i - offset;
        }
      } while (i-- != offset);
    }
    return -1;
  }

  @Override
  public final boolean removeAll(Collection elements) {
    int last = this.length;
    for (Object o : elements) {
      // Each element removes at most one occurrence, the first one in the window; the result is
      // true if length changed.
      this.remove(o);
    }
    return last != this.length;
  }

  @Override
  public final boolean retainAll(Collection elements) {
    int last = this.length;
    int i = this.length - 1;
    int offset = this.offset;
    // Walks backward so that removing at i does not shift the positions still to be checked.
    if (offset <= i) {
      do {
        if (!elements.contains(((List) parent).get(i))) {
          Object parent = this.parent;
          ((List) parent).remove(i);
          this.length--;
        }
        if (i == offset) {
          break;
        }
        i--;
      } while (true);
    }
    return last != this.length;
  }

  @Override
  public final Object set(int index, Object element) {
    jD.p(index, this);
    Object parent = this.parent;
    int i = this.offset;
    // Replacing keeps the window's size, so length stays as it is.
    return ((List) parent).set(i + index, element);
  }

  @Override
  public final int size() {
    return this.length - this.offset;
  }

  @Override
  public final List subList(int fromIndex, int toIndex) {
    jD.q(this, fromIndex, toIndex);
    // fromIndex and toIndex are relative to this window, which becomes the new view's parent, so
    // the new view's end position is toIndex.
    return new SubList(this, fromIndex, toIndex);
  }
}
