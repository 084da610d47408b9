/*
 * Exposes the entries of an OpenHashMap as a live set: iteration, clear and size go straight to
 * the owner, while contains and remove search the owner's tables themselves. Keys are ints in an
 * open-addressed keys array where 0 marks an empty slot. The key 0 therefore lives apart, flagged
 * by hasZeroKey, with its value at valueTable[capacity]. Lookups probe linearly from the masked
 * hash, and a successful remove hands the found slot to the owner's static remove helpers.
 */
package app.collect;

import java.util.Map;

public final class EntrySetView4 extends AbstractEntrySet implements EntryCollection {
   public final OpenHashMap owner;

   public EntrySetView4(OpenHashMap owner) {
      this.owner = owner;
   }

   @Override
   public final ObjectIterator iterator() {
      // Each call builds a new iterator bound to the owner map.
      return new EntryIterator5(this.owner);
   }

   // Values are compared by identity.
   @Override
   public final boolean contains(Object object) {
      if (!(object instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)object;
         // Only Integer keys can be present; any other key, or a null key, answers false without
         // touching the tables.
         if (entry.getKey() != null && entry.getKey() instanceof Integer) {
            int key = (Integer)entry.getKey();
            Object value = entry.getValue();
            // Zero cannot sit in the keys array because 0 marks empty slots, so it is checked
            // through the flag and the extra slot past the last index.
            if (key == 0) {
               return this.owner.hasZeroKey && this.owner.valueTable[this.owner.capacity] == value;
            } else {
               int[] keys = this.owner.keys;
               int pos = Hashing.hashInt(key) & this.owner.mask;
               int current = keys[pos];
               if (current == 0) {
                  return false;
               } else if (key == current) {
                  return this.owner.valueTable[pos] == value;
               } else {
                  do {
                     // The + binds before &, so the step wraps around: with mask 15, slot 15 moves
                     // to 16 & 15 = 0. An empty slot ends the probe run, meaning the key is
                     // absent.
                     pos = pos + 1 & this.owner.mask;
                     current = keys[pos];
                     if (current == 0) {
                        return false;
                     }
                  } while(key != current);

                  return this.owner.valueTable[pos] == value;
               }
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public final boolean remove(Object object) {
      if (!(object instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)object;
         if (entry.getKey() != null && entry.getKey() instanceof Integer) {
            int key = (Integer)entry.getKey();
            Object value = entry.getValue();
            if (key == 0) {
               if (this.owner.hasZeroKey && this.owner.valueTable[this.owner.capacity] == value) {
                  OpenHashMap.removeZeroKey(this.owner);
                  return true;
               } else {
                  return false;
               }
            } else {
               int[] keys = this.owner.keys;
               int pos = Hashing.hashInt(key) & this.owner.mask;
               int current = keys[pos];
               if (current == 0) {
                  return false;
               } else if (current == key) {
                  if (this.owner.valueTable[pos] == value) {
                     OpenHashMap.removeAt(this.owner, pos);
                     return true;
                  } else {
                     return false;
                  }
               } else {
                  // Unlike contains, this loop stops only at a slot holding both the key and the
                  // same value object, or at an empty slot.
                  do {
                     pos = pos + 1 & this.owner.mask;
                     current = keys[pos];
                     if (current == 0) {
                        return false;
                     }
                  } while(current != key || this.owner.valueTable[pos] != value);

                  OpenHashMap.removeAt(this.owner, pos);
                  return true;
               }
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public final void clear() {
      this.owner.clear();
   }

   @Override
   public final int size() {
      // Reads the owner's entry count directly, so no separate size is kept here.
      return this.owner.count;
   }

   /**
    * The marker argument is ignored; this form just forwards to the one-argument constructor.
    */
   public EntrySetView4(OpenHashMap owner, int marker) {
      this(owner);
   }
}
