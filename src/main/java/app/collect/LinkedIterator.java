/*
 * Walks an OrderedHashMap2's entries in insertion order, forward with advance and backward with
 * retreat, and returns slot numbers rather than keys. The cursor sits between prev and next.
 * lastReturned holds the slot last handed out so that remove can unlink it, and index is worked
 * out only when asked for. remove splices the entry out of the linked order and empties its hash
 * slot. It then shifts later entries of the probe chain back into the gap and keeps the cursor's
 * slots following any entry that moves.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * Cursor over the insertion-ordered entries of an OrderedHashMap2. Each links entry packs the next
 * slot in its low 32 bits and the previous slot in its high 32 bits. A prev or next of -1 marks an
 * end of the list, and an index of -1 means the position is not yet known.
 */
public abstract class LinkedIterator {
   public final OrderedHashMap2 map;
   public int prev;
   public int next;
   public int lastReturned;
   public int index;

   /**
    * Behaves like the one-argument constructor; the int is never read.
    */
   public LinkedIterator(OrderedHashMap2 map, int ignored) {
      this(map);
   }

   // Computes the index lazily by walking the links from the head.
   private final void ensureIndex() {
      // A negative index means it is unknown. At either end of the list the answer needs no walk.
      // Otherwise it is one plus the steps from the head to prev, so prev on the second entry
      // gives 2, the number of entries before the cursor.
      if (this.index < 0) {
         if (this.prev == -1) {
            this.index = 0;
         } else if (this.next == -1) {
            this.index = this.map.count;
         } else {
            int pos = this.map.headIndex;
            int i = 1;

            while(pos != this.prev) {
               pos = (int)this.map.links[pos];
               i++;
            }

            this.index = i;
         }
      }
   }

   public final int advance() {
      if (this.hasNext()) {
         int curr = this.next;
         this.lastReturned = this.next;
         // The low 32 bits of a link word hold the next slot, and the int cast keeps exactly those
         // bits.
         int next = (int)this.map.links[curr];
         this.next = next;
         this.prev = curr;
         // The index is kept in step only when it is already known, so an unknown index stays
         // unknown.
         if (this.index >= 0) {
            this.index++;
         }

         return curr;
      } else {
         throw new NoSuchElementException();
      }
   }

   public final int nextIndex() {
      this.ensureIndex();
      return this.index;
   }

   public final int retreat() {
      if (this.hasPrevious()) {
         int curr = this.prev;
         this.lastReturned = this.prev;
         // The unsigned shift brings the high 32 bits, which hold the previous slot, down into the
         // low half.
         int prev = (int)(this.map.links[curr] >>> 32);
         this.prev = prev;
         this.next = curr;
         if (this.index >= 0) {
            this.index--;
         }

         return this.lastReturned;
      } else {
         throw new NoSuchElementException();
      }
   }

   public final int previousIndex() {
      this.ensureIndex();
      return this.index - 1;
   }

   public void remove() {
      // The index must be known here because the branch below may decrement it.
      this.ensureIndex();
      int removed = this.lastReturned;
      if (this.lastReturned == -1) {
         throw new IllegalStateException();
      } else {
         // After advance the removed entry is prev, so the cursor drops back one position. After
         // retreat it is next, and the position stays the same.
         if (this.lastReturned == this.prev) {
            this.index--;
            this.prev = (int)(this.map.links[this.lastReturned] >>> 32);
         } else {
            this.next = (int)this.map.links[this.lastReturned];
         }

         OrderedHashMap2 map = this.map;
         map.count--;
         if (this.prev == -1) {
            map.headIndex = this.next;
         } else {
            // Keeps prev's back link in the high half and replaces its low half with the new next.
            map.links[this.prev] = map.links[this.prev] & -4294967296L | (long)this.next & 4294967295L;
         }

         if (this.next == -1) {
            map.tailIndex = this.prev;
         } else {
            // Keeps next's forward link in the low half and replaces its high half with the new
            // prev.
            map.links[this.next] = map.links[this.next] & 4294967295L | ((long)this.prev & 4294967295L) << 32;
         }

         this.lastReturned = -1;
         int count = map.tableSize;
         // A removed slot equal to tableSize is the separate null-key slot, which lies outside the
         // probed range, so nothing needs shifting.
         if (removed == count) {
            map.hasNullKey = false;
            map.keys[count] = null;
            map.values[count] = null;
         } else {
            Object[] keys = map.keys;
            int pos = removed;

            // Shift later entries back so that lookups still find them after the removal.
            shift:
            while(true) {
               while(true) {
                  ++pos;
                  pos &= this.map.indexMask;

                  while(true) {
                     Object k = keys[pos];
                     // An empty slot ends the probe chain, so the gap is cleared and the removal
                     // is finished.
                     if (k == null) {
                        keys[removed] = null;
                        this.map.values[removed] = null;
                        return;
                     }

                     int slot = Hashing.hashInt(this.map.hashStrategy.hash(k)) & this.map.indexMask;
                     OrderedHashMap2 m = this.map;
                     // The entry at pos may fill the gap only if its home slot is not cyclically
                     // inside (removed, pos]. With indexMask 7, removed 3 and pos 4, an entry
                     // whose home slot is 2 moves into 3, while one whose home slot is 4 stays.
                     // Once the scan has wrapped past the end, removed is greater than pos and the
                     // test switches to the wrapped range.
                     boolean movable = removed <= pos ? removed >= slot || slot > pos : removed >= slot && slot > pos;
                     if (movable) {
                        keys[removed] = k;
                        m.values[removed] = m.values[pos];
                        // When an entry the cursor points at changes slot, the cursor has to
                        // follow it.
                        if (this.next == pos) {
                           this.next = removed;
                        }

                        if (this.prev == pos) {
                           this.prev = removed;
                        }

                        m.relink(pos, removed);
                        // The slot just vacated becomes the new gap, and the scan resumes after
                        // it.
                        removed = pos;
                        continue shift;
                     }

                     ++pos;
                     pos &= this.map.indexMask;
                  }
               }
            }
         }

      }
   }

   public LinkedIterator(OrderedHashMap2 map) {
      this.prev = -1;
      this.next = -1;
      this.lastReturned = -1;
      this.index = -1;
      this.map = map;
      // A new cursor starts before the head, where the index is known to be 0.
      this.next = map.headIndex;
      this.index = 0;
   }

   public final boolean hasNext() {
      return this.next != -1;
   }

   public final boolean hasPrevious() {
      return this.prev != -1;
   }
}
