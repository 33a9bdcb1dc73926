/*
 * Immutable multiset base that keeps each distinct element once with a count and exposes them
 * through a lazily built, cached entry set. Membership and equality read counts from the
 * HashCountingSet counts field, so concrete instances must be HashCountingSet. Copying, iteration,
 * hashing and toString all walk getEntries(). The list view returned by asList is cached after its
 * first build.
 */
package app.download;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractImmutableMultiset extends BaseImmutableCollection implements CountingCollection {
   public static final int DEFAULT_SIZE = 0;
   public transient CollectionAsList cachedEntrySet;
   public transient BaseImmutableSet cachedEntries;

   @Override
   public final BaseImmutableList asList() {
      CollectionAsList list;
      list = this.cachedEntrySet;
      if (list == null) {
         list = (CollectionAsList)super.asList();
         this.cachedEntrySet = list;
      }

      return list;
   }

   public abstract BaseImmutableSet createEntries();

   @Override
   public final boolean contains(Object element) {
      boolean found;
      // The cast to HashCountingSet fails with ClassCastException for any other subclass. An
      // element counts as present only when its count is positive.
      if (((HashCountingSet)this).counts.count(element) > 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final int copyInto(int offset, Object[] target) {
      ReadOnlyIterator entries = this.getEntries().readOnlyIterator();

      while(entries.hasNext()) {
         CountedEntry entry = (CountedEntry)entries.next();
         // Writes each element count times in a row. An entry with count 3 at offset 2 fills slots
         // 2, 3 and 4, and offset becomes 5. The return value is one past the last slot written.
         Arrays.fill(target, offset, entry.count() + offset, entry.element);
         offset += entry.count();
      }

      return offset;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other != this) {
         if (other instanceof CountingCollection) {
            Collection collection = (CountingCollection)other;
            HashCountingSet self = (HashCountingSet)this;
            // The cheap checks run first: total sizes and distinct-entry counts must match before
            // any per-element count is compared. The other collection is cast to
            // AbstractImmutableMultiset here.
            if (self.size() != collection.size() || this.getEntries().size() != ((AbstractImmutableMultiset)collection).getEntries().size()) {
               return false;
            }

            Iterator entries = ((AbstractImmutableMultiset)collection).getEntries().iterator();

            while(true) {
               if (!entries.hasNext()) {
                  return result;
               }

               CountedEntry entry = (CountedEntry)entries.next();
               // Matching counts for every entry of the other multiset, after the size checks,
               // mean equality. The first mismatch leaves the loop and falls through to false.
               if (self.counts.count(entry.element) != entry.count()) {
                  break;
               }
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return ComposerSetter.hashOf(this.getEntries());
   }

   @Override
   public final ReadOnlyIterator readOnlyIterator() {
      ReadOnlyIterator entries = this.getEntries().readOnlyIterator();
      // Wraps the entry iterator so callers receive elements rather than entries.
      return new ElementIterator(entries);
   }

   public final BaseImmutableSet getEntries() {
      BaseImmutableSet entries = this.cachedEntries;
      if (entries == null) {
         // Empty multisets share ArraySet.EMPTY instead of building a new EntrySet.
         if (this.isEmpty()) {
            entries = ArraySet.EMPTY;
         } else {
            entries = new EntrySet(this, 0);
         }

         this.cachedEntries = entries;
      }

      return entries;
   }

   @Override
   public final String toString() {
      return this.getEntries().toString();
   }
}
