/*
 * Iterator over a map's linked entry chain that starts at the map's start entry and follows next
 * links. It keeps working when entries are removed during iteration: a removal callback moves the
 * cursor back to the removed entry's predecessor, so the next call resumes correctly. atHead marks
 * that no entry has been returned yet.
 */
package app.download;

import java.util.Iterator;

public final class LinkedEntryIterator extends RemovalAware implements Iterator {
   public final LinkedMap head;
   public boolean atHead;
   public MapEntry current;

   public LinkedEntryIterator(LinkedMap head) {
      this.head = head;
      this.atHead = true;
   }

   @Override
   public final void onRemoved(MapEntry entry) {
      // When the removed entry was the first one there is no predecessor, so the iterator returns
      // to the head and next() reads start again.
      if (entry == this.current) {
         MapEntry previous = this.current.previous;
         this.current = previous;
         boolean reset;
         if (previous == null) {
            reset = true;
         } else {
            reset = false;
         }

         this.atHead = reset;
      }

   }

   @Override
   public final boolean hasNext() {
      boolean available;
      if (this.atHead) {
         if (this.head.start != null) {
            available = true;
         } else {
            available = false;
         }
      } else if (this.current != null && this.current.next != null) {
         available = true;
      } else {
         available = false;
      }

      return available;
   }

   @Override
   public final Object next() {
      if (this.atHead) {
         this.atHead = false;
         this.current = this.head.start;
      } else {
         MapEntry entry = this.current;
         if (entry != null) {
            entry = entry.next;
         } else {
            entry = null;
         }

         this.current = entry;
      }

      return this.current;
   }
}
