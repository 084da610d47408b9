/*
 * Presents an ObjIntHashMap's mappings as a set of Map.Entry objects, reading the map's
 * open-addressing arrays directly for membership and removal. Keys hash through Hashing.hashInt
 * masked to the table size, and collisions probe linearly to the next slot until a null slot ends
 * the chain. A null key lives outside the hashed slots: hasNullKey flags it and its value sits in
 * valueArray at index capacity. Clearing, iteration and size are delegated to the map, so the view
 * holds no state beyond its map reference and reflects the map's current contents.
 */
package app.collect;

import java.util.Map;

public final class EntrySetView2 extends AbstractEntrySet implements IntEntrySet {
   public final ObjIntHashMap map;

   @Override
   public final boolean contains(Object candidate) {
      if (!(candidate instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)candidate;
         // Only entries with a non-null Integer value can match, because the map stores primitive
         // ints; any other value type returns false without probing.
         if (entry.getValue() != null && entry.getValue() instanceof Integer) {
            Object key = entry.getKey();
            int value = (Integer)entry.getValue();
            if (key == null) {
               // The null key's value is read from the slot just past the hashed ones, and only
               // when hasNullKey says a null key is present.
               return this.map.hasNullKey && this.map.valueArray[this.map.capacity] == value;
            } else {
               Object[] keys = this.map.keys;
               // Masking relies on the table length being a power of two; with mask 15, only the
               // low four bits of the spread hash pick the starting slot.
               int pos = Hashing.hashInt(key.hashCode()) & this.map.mask;

               // linear probing until an empty slot is reached
               for(Object current = keys[pos]; current != null; current = keys[pos = pos + 1 & this.map.mask]) {
                  if (key.equals(current)) {
                     // Finding the key with a different int value still means this entry is
                     // absent, so the search ends there with false.
                     return this.map.valueArray[pos] == value;
                  }
               }

               return false;
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public final boolean remove(Object candidate) {
      if (!(candidate instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)candidate;
         if (entry.getValue() != null && entry.getValue() instanceof Integer) {
            Object key = entry.getKey();
            int value = (Integer)entry.getValue();
            if (key == null) {
               // Both the null key's presence and its value must match before removeNullKey drops
               // it.
               if (this.map.hasNullKey && this.map.valueArray[this.map.capacity] == value) {
                  ObjIntHashMap.removeNullKey(this.map);
                  return true;
               } else {
                  return false;
               }
            } else {
               Object[] keys = this.map.keys;
               int pos = Hashing.hashInt(key.hashCode()) & this.map.mask;

               for(Object current = keys[pos]; current != null; current = keys[pos = pos + 1 & this.map.mask]) {
                  if (current.equals(key)) {
                     if (this.map.valueArray[pos] != value) {
                        return false;
                     } else {
                        // The matching slot index is handed to the map's removeSlot instead of
                        // being cleared here.
                        ObjIntHashMap.removeSlot(this.map, pos);
                        return true;
                     }
                  }
               }

               return false;
            }
         } else {
            return false;
         }
      }
   }

   public EntrySetView2(ObjIntHashMap map) {
      super();
      this.map = map;
   }

   /**
    * The int argument is not read; this overload only forwards to the one-argument constructor.
    */
   public EntrySetView2(ObjIntHashMap map, int ignored) {
      this(map);
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final ObjectIterator iterator() {
      return new ObjIntEntryIterator(this.map, 0);
   }

   @Override
   public final int size() {
      return this.map.size;
   }
}
