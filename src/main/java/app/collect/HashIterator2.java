/*
 * Walks the keys of a VisitMap's open-addressed identity table and can remove the last key
 * returned. The null key, kept in its own slot at nullIndex, is served first. Slots are then
 * scanned downward from nullIndex, and empty ones are skipped. Removal uses backward-shift
 * deletion, which can move an unvisited key into a slot already passed; such keys collect in
 * overflow and are served once the scan runs below zero, where index -1 reads overflow entry 0, -2
 * entry 1, and so on.
 */
package app.collect;

import java.util.NoSuchElementException;

public abstract class HashIterator2 {
   public final VisitMap table;
   public int index;
   public int lastIndex;
   /**
    * Starts at the table's entry count; each nextIndex call uses one, so hasNext turns false after
    * that many keys.
    */
   public int remaining;
   public boolean pendingNull;
   public HashIterator2(VisitMap hashTable) {
      this.table = hashTable;
      this.index = table.nullIndex;
      this.lastIndex = -1;
      this.remaining = table.data;
      this.pendingNull = table.hasNullKey;
   }
   public final boolean hasNext() {
      return remaining != 0;
   }
   public HashIterator2(VisitMap table, int array) {
      this(table);
   }
   // keys that wrapped around during removal and still have to be visited
   public ObjectList overflow;
   public final int nextIndex() {
      Object currentKey;
      if (!hasNext()) {
         throw new NoSuchElementException();
      }
      --remaining;
      if (pendingNull) {
         pendingNull = false;
         return lastIndex = table.nullIndex;
      }
      Object[] keys = table.keys;
      do {
         index--;
         if (index < 0) {
            // past the start of the table: serve the keys from the overflow list
            lastIndex = Integer.MIN_VALUE;
            currentKey = overflow.get(-index - 1);
            int spread = Hashing.hashInt(System.identityHashCode(currentKey));
            int current = spread & table.mask;
            // The key may sit past its hashed slot, so probe forward with wraparound until it is
            // found.
            while (keys[current] != currentKey) {
               current++;
               current &= table.mask;
            }
            return current;
         }
      } while (keys[index] == null);
      lastIndex = index;
      return index;
   }
   public void remove() {
      if (lastIndex == -1) {
         throw new IllegalStateException();
      }
      if (lastIndex == table.nullIndex) {
         this.table.hasNullKey = false;
         this.table.keys[table.nullIndex] = null;
         --table.data;
         lastIndex = -1;
         return;
      }
      if (index >= 0) {
         // backward-shift deletion in the open-addressed table
         Object[] keys = table.keys;
         int fillIndex = lastIndex;
         while (true) {
            Object movedKey;
            int keyHash;
            int position = fillIndex + 1 & table.mask;
            while (true) {
               Object currentKey = keys[position];
               if (currentKey == null) {
                  keys[fillIndex] = null;
                  --table.data;
                  lastIndex = -1;
                  return;
               }
               int ideal = Hashing.hashInt(System.identityHashCode(currentKey)) & table.mask;
               keyHash = ideal;
               // The key at position may stay only if its ideal slot lies cyclically in
               // (fillIndex, position]; otherwise it moves into the hole. Example with mask 7:
               // fillIndex 6, position 0 and ideal 6 give 6 <= 0 false, then 6 < 6 and 6 <= 0 both
               // false, so the key moves.
               if (!(fillIndex <= position ? fillIndex < keyHash && keyHash <= position : fillIndex < keyHash || keyHash <= position)) {
                  break;
               }
               position++;
               position &= table.mask;
            }
            // A wrapped move carries a key from a low slot not yet visited into a higher hole the
            // downward scan has passed, so the key is remembered for later.
            if (position < fillIndex) {
               if (overflow == null) {
                  overflow = new ObjectList(2);
               }
               overflow.add(keys[position]);
            }
            keys[fillIndex] = (movedKey = keys[position]);
            boolean[] flags = table.marked;
            // Marks move with their keys so the parallel flag array stays aligned.
            flags[fillIndex] = flags[position];
            fillIndex = position;
         }
      } else {
         // For an overflow key, its list entry is cleared and the table removes it by key, since
         // its slot is found by probing.
         Object movedKey = overflow.set(-index - 1, null);
         table.remove(movedKey);
      }
      lastIndex = -1;
   }
}
