/*
 * Hash map from object keys to primitive int values, using open addressing with linear probing.
 * keys and valueArray are parallel arrays of capacity + 1 slots, and a null entry in keys marks an
 * empty slot. The last slot holds the null key's value, with hasNullKey recording whether it is
 * present. Lookups of absent keys return the inherited noEntryValue. Removal shifts later entries
 * back instead of leaving markers. The table grows when an insert finds size at threshold, and
 * halves when size drops below a quarter of threshold while capacity exceeds 16.
 */
package app.collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ObjIntHashMap extends BaseMap implements Cloneable {
   public transient Object[] keys;
   public transient int[] valueArray;
   public transient boolean hasNullKey;
   public transient int mask;
   public transient int capacity;
   public transient int threshold;
   public int size;
   public transient Collection2 valuesView;
   public transient IntEntrySet entrySetView;
   public transient ObjSet keySetView;

   public ObjIntHashMap(int initialCapacity) {
      // the requested capacity is not used; the table always starts sized for 16 entries
      capacity = Hashing.capacity(16, 0.75F);
      mask = capacity - 1;
      threshold = Hashing.threshold(capacity, 0.75F);
      // The extra slot at index capacity belongs to the null key. keys[capacity] itself stays
      // null, so probing never sees it.
      keys = new Object[capacity + 1];
      valueArray = new int[capacity + 1];
   }

   @Override
   public final int putValue(int value, Object key) {
      int pos;
      // Breaking out of existing leaves pos at a slot that already holds key, whose value is then
      // swapped. Falling through stores a new entry and sets pos to -1, so the caller gets
      // noEntryValue.
      existing: {
         if (key == null) {
            if (hasNullKey) {
               pos = capacity;
               break existing;
            }
            hasNullKey = true;
            pos = capacity;
         } else {
            Object[] existingKeys = this.keys;
            // Probes from the hashed home slot until it finds the key or an empty slot. An empty
            // slot ends the search and becomes the insert position.
            pos = Hashing.hashInt(key.hashCode()) & this.mask;
            Object curr = existingKeys[pos];
            if (curr != null) {
               if (curr.equals(key)) {
                  break existing;
               }

               while(true) {
                  pos = pos + 1 & this.mask;
                  curr = existingKeys[pos];
                  if (curr == null) {
                     break;
                  }

                  if (curr.equals(key)) {
                     break existing;
                  }
               }
            }
         }

         this.keys[pos] = key;
         this.valueArray[pos] = value;
         // size is compared before it is incremented. If threshold is 12, the insert that finds
         // size 12 grows the table to fit 14 entries.
         if (this.size++ >= this.threshold) {
            this.rehash(Hashing.capacity(this.size + 1, 0.75F));
         }

         pos = -1;
      }

      if (pos < 0) {
         return this.noEntryValue;
      } else {
         int oldVal = this.valueArray[pos];
         this.valueArray[pos] = value;
         return oldVal;
      }
   }

   @Override
   public final int getValue(Object key) {
      if (key == null) {
         return this.hasNullKey ? this.valueArray[this.capacity] : this.noEntryValue;
      } else {
         Object[] existingKeys = this.keys;
         int pos = Hashing.hashInt(key.hashCode()) & this.mask;
         Object curr = existingKeys[pos];
         // An empty home slot means the key is absent. Removal closes gaps by shifting, so no
         // chain is broken by an empty slot before its end.
         if (curr == null) {
            return this.noEntryValue;
         } else if (key.equals(curr)) {
            return this.valueArray[pos];
         } else {
            do {
               ++pos;
               pos &= this.mask;
               curr = existingKeys[pos];
               if (curr == null) {
                  return this.noEntryValue;
               }
            } while(!key.equals(curr));

            return this.valueArray[pos];
         }
      }
   }

   @Override
   public final boolean containsKey(Object key) {
      if (key == null) {
         return this.hasNullKey;
      } else {
         Object[] existingKeys = this.keys;
         int pos = Hashing.hashInt(key.hashCode()) & this.mask;
         Object curr = existingKeys[pos];
         if (curr == null) {
            return false;
         } else if (key.equals(curr)) {
            return true;
         } else {
            do {
               pos = pos + 1 & this.mask;
               curr = existingKeys[pos];
               if (curr == null) {
                  return false;
               }
            } while(!key.equals(curr));

            return true;
         }
      }
   }

   @Override
   public final boolean containsValue(int value) {
      int[] v = this.valueArray;
      Object[] k = this.keys;
      if (this.hasNullKey && v[this.capacity] == value) {
         return true;
      } else {
         // Only slots with a non-null key count. Values left behind in empty slots by clear or
         // removeAt are stale.
         for(int i = this.capacity; i-- != 0; ) {
            if (k[i] != null && v[i] == value) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final void clear() {
      if (this.size != 0) {
         this.size = 0;
         this.hasNullKey = false;
         // Only keys are wiped. Old numbers stay in valueArray but are ignored, because occupancy
         // is read from keys, and capacity stays as it was.
         Arrays.fill(this.keys, (Object)null);
      }
   }

   @Override
   public final ObjSet intEntrySet() {
      if (this.entrySetView == null) {
         this.entrySetView = new EntrySetView2(this, 0);
      }

      return this.entrySetView;
   }

   @Override
   public final boolean isEmpty() {
      return this.size == 0;
   }

   @Override
   public final void putAll(Map m) {
      if (0.75F <= 0.5) {
         int n = Hashing.capacity(m.size(), 0.75F);
         if (n > this.capacity) {
            this.rehash(n);
         }
      } else {
         // Sizes the table once for the combined count, so the inserts in super.putAll do not
         // rehash repeatedly. With size 10 and 20 incoming, ceil(30 / 0.75) = 40 goes to
         // nextPowerOfTwo, and the result is bounded to between 2 and 2^30.
         int n = (int)Math.min(1073741824L, Math.max(2L, Hashing.nextPowerOfTwo((long)Math.ceil((long)(this.size + m.size()) / 0.75F))));
         if (n > this.capacity) {
            this.rehash(n);
         }
      }

      super.putAll(m);
   }

   public final void rehash(int newCapacity) {
      Object[] k = this.keys;
      int[] v = this.valueArray;
      int newMask = newCapacity - 1;
      Object[] newKey = new Object[newCapacity + 1];
      int[] newValue = new int[newCapacity + 1];
      int j = this.capacity;
      // Counts only the entries in probed slots; the null key is carried over separately below.
      int i = this.hasNullKey ? this.size - 1 : this.size;

      while(i-- != 0) {
         Object curr;
         // Moves j down from the old top slot past empty slots, so each pass picks up the next
         // occupied entry.
         for(curr = null; curr == null; curr = k[--j]) {
         }

         int pos = Hashing.hashInt(curr.hashCode()) & newMask;
         if (newKey[pos] != null) {
            do {
               pos = pos + 1 & newMask;
            } while(newKey[pos] != null);
         }

         newKey[pos] = k[j];
         newValue[pos] = v[j];
      }

      // The null key's value is copied to the new last slot whether or not the key is present.
      newValue[newCapacity] = v[this.capacity];
      this.capacity = newCapacity;
      this.mask = newMask;
      this.threshold = Hashing.threshold(this.capacity, 0.75F);
      this.keys = newKey;
      this.valueArray = newValue;
   }

   public static void removeSlot(ObjIntHashMap map, int slot) {
      map.removeAt(slot);
   }

   // Empties the slot at pos and shifts later entries of the probe chain back into the gap.
   public final int removeAt(int pos) {
      // size drops before the shift, so the shrink check below sees the new count.
      int oldValue = this.valueArray[pos];
      --this.size;

      Object[] keys = this.keys;
      while(true) {
         int last = pos;
         pos = pos + 1 & this.mask;

         Object curr;
         while(true) {
            curr = keys[pos];
            if (curr == null) {
               keys[last] = null;
               // The gap has reached an empty slot, so the chain is closed. The table halves once
               // size falls below a quarter of threshold, but not below 16 slots.
               if (this.size < this.threshold / 4 && this.capacity > 16) {
                  this.rehash(this.capacity / 2);
               }

               return oldValue;
            }

            int slot = Hashing.hashInt(curr.hashCode());
            slot &= this.mask;
            // Moves the entry at pos into the gap at last only if its home slot lies outside the
            // cyclic range (last, pos]; otherwise a lookup from its home would no longer reach it.
            // With mask 15 and a gap at 5, an entry at 6 whose home is 6 stays put, while an entry
            // at 7 whose home is 4 moves to 5.
            if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
               break;
            }

            pos = pos + 1 & this.mask;
         }

         // The moved entry's old slot becomes the new gap, and the scan continues from there.
         keys[last] = curr;
         this.valueArray[last] = this.valueArray[pos];
      }
   }

   @Override
   public final int removeInt(Object name) {
      // The null key sits outside the probe table, so removing it needs no shifting, only the
      // flag, the count and the same shrink check.
      if (name == null) {
         if (this.hasNullKey) {
            this.hasNullKey = false;
            this.keys[this.capacity] = null;
            int oldValue = this.valueArray[this.capacity];
            --this.size;
            if (this.size < this.threshold / 4 && this.capacity > 16) {
               this.rehash(this.capacity / 2);
            }

            return oldValue;
         }

         return this.noEntryValue;
      } else {
         Object[] keys = this.keys;
         int pos = Hashing.hashInt(name.hashCode()) & this.mask;
         Object curr = keys[pos];
         if (curr == null) {
            return this.noEntryValue;
         } else if (name.equals(curr)) {
            return this.removeAt(pos);
         } else {
            do {
               ++pos;
               pos &= this.mask;
               curr = keys[pos];
               if (curr == null) {
                  return this.noEntryValue;
               }
            } while(!name.equals(curr));

            return this.removeAt(pos);
         }
      }
   }

   /**
    * Decrements size unconditionally, so callers must only use it while hasNullKey is true.
    */
   public static void removeNullKey(ObjIntHashMap val) {
      val.hasNullKey = false;
      val.keys[val.capacity] = null;
      --val.size;
      if (val.size < val.threshold / 4 && val.capacity > 16) {
         val.rehash(val.capacity / 2);
      }
   }

   @Override
   public final Collection values() {
      // Views are created on first use and cached, so repeated calls return the same object,
      // backed by this map.
      if (this.valuesView == null) {
         this.valuesView = new FixedCollection(this);
      }

      return this.valuesView;
   }

   @Override
   public final Set keySet() {
      if (this.keySetView == null) {
         this.keySetView = new KeySetView(this, 0);
      }

      return this.keySetView;
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final Object clone() {
      ObjIntHashMap c;
      try {
         c = (ObjIntHashMap)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new InternalError();
      }

      // Cached views are bound to the original map, so they are dropped and the copy builds its
      // own.
      c.keySetView = null;
      c.valuesView = null;
      c.entrySetView = null;
      c.hasNullKey = this.hasNullKey;
      // The arrays are copied, so later puts and removals on either map do not affect the other.
      c.keys = this.keys.clone();
      c.valueArray = this.valueArray.clone();
      return c;
   }

   @Override
   public final int hashCode() {
      int h = 0;
      int j = this.hasNullKey ? this.size - 1 : this.size;
      int i = 0;
      int t = 0;

      // Sums key hash XOR value over the occupied slots in index order. Because addition ignores
      // order, maps with the same contents but different layouts hash alike. The null key
      // contributes only its value.
      while(j-- != 0) {
         while(this.keys[i] == null) {
            ++i;
         }

         // a key that is this map itself keeps the previous key hash
         if (this != this.keys[i]) {
            t = this.keys[i].hashCode();
         }

         t ^= this.valueArray[i];
         h += t;
         ++i;
      }

      if (this.hasNullKey) {
         h += this.valueArray[this.capacity];
      }

      return h;
   }
}
