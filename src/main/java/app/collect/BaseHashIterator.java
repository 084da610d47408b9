/*
 * Returns slot indices of a HashStore's open-addressing table, scanning from head down to 0 and
 * skipping zero keys; when hasNullKey is set, the entry at index head comes first. remaining,
 * copied from map.size, ends the walk. remove deletes the last returned slot by shifting later
 * probe-chain keys back. Keys moved into slots the cursor already passed go to overflow and are
 * read once index turns negative.
 */
package app.collect;

import java.util.NoSuchElementException;

public abstract class BaseHashIterator {

   public int index;
   public boolean pendingNull;
   public int lastIndex;
   public int remaining;
   public LongList overflow;
   public final HashStore map;

   public final boolean hasNext() {
      return this.remaining != 0;
   }

   public BaseHashIterator(HashStore map) {
      this.map = map;
      this.index = map.head;
      this.lastIndex = -1;
      this.remaining = map.size;
      this.pendingNull = map.hasNullKey;
   }

   public BaseHashIterator(HashStore map, int unused) {
      this(map);
   }

   public final int nextIndex() {
      if(!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         --this.remaining;
         int slot;
         if(this.pendingNull) {
            this.pendingNull = false;
            return this.lastIndex = this.map.head;
         } else {
            long[] keys = this.map.keyTable;

            do {
               slot = this.index - 1;

               this.index = slot;
               if(slot < 0) {
                  // Keys that remove() moved behind the cursor are served from the overflow list.
                  this.lastIndex = Integer.MIN_VALUE;
                  // Index -1 reads overflow element 0, -2 reads element 1, and so on; the key's
                  // current slot is found by probing from its hash until the key matches.
                  long key = this.overflow.get(-slot - 1);

                  int pos;
                  for(pos = (int)Hashing.hashLong(key) & this.map.mask; key != keys[pos]; pos &= this.map.mask) {
                     ++pos;
                  }

                  return pos;
               }
            } while(keys[slot] == 0L);

            this.lastIndex = slot;
            return slot;
         }
      }
   }

   public void remove() {
      if(this.lastIndex == -1) {
         throw new IllegalStateException();
      } else if(this.lastIndex == this.map.head) {
         this.map.hasNullKey = false;
         this.map.valueTable[this.map.head] = null;
         --this.map.size;
         this.lastIndex = -1;
      } else {
         if(this.index >= 0) {
            int slot = this.lastIndex;
            long[] keys = this.map.keyTable;

            // Shift following entries of the probe chain back into the freed slot.
            while(true) {
               slot = slot + 1 & this.map.mask;

               while(true) {
                  long key = keys[slot];
                  if(key == 0L) {
                     keys[this.lastIndex] = 0L;
                     this.map.valueTable[this.lastIndex] = null;
                     --this.map.size;
                     this.lastIndex = -1;
                     return;
                  }

                  int mask = this.map.mask;
                  int home = (int)Hashing.hashLong(key) & mask;
                  // The key at slot may fill the hole only if its home is not cyclically within
                  // (lastIndex, slot]; with mask 7, lastIndex 3 and slot 5, home 4 keeps it in
                  // place while home 2 moves it.
                  if(this.lastIndex <= slot ? this.lastIndex >= home || home > slot : this.lastIndex >= home && home > slot) {
                     // A wrapped slot below lastIndex has not been visited yet, and moving its key
                     // up to lastIndex would skip it, so the key is saved in overflow.
                     if(slot < this.lastIndex) {
                        if(this.overflow == null) {
                           this.overflow = new LongList(2);
                        }

                        this.overflow.add(keys[slot]);
                     }

                     keys[this.lastIndex] = key;
                     this.map.valueTable[this.lastIndex] = this.map.valueTable[slot];
                     this.lastIndex = slot;
                     break;
                  }

                  slot = slot + 1 & mask;
               }
            }
         }

         // Reached when index is negative, so the last element came from overflow and is deleted
         // through the map by its key.
         this.map.removeKey(this.overflow.get(-this.index - 1));
         this.lastIndex = -1;
      }
   }

}
