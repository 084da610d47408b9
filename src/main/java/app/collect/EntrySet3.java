/*
 * Entry view over an IntOpenHash whose int keys live in open-addressed arrays with linear probing.
 * Key 0 marks an empty slot, so that key is stored apart at zeroSlot. contains and remove accept
 * only Map.Entry objects with a non-null Integer key and value, probe from hashInt(key) & mask,
 * and stop at the first empty slot. Sorted-set navigation is limited to first and last, which wrap
 * head and tail as NodeRef, while range views throw and the comparator is null.
 */
package app.collect;

import java.util.Comparator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.SortedSet;

public final class EntrySet3 extends AbstractNavigableMap implements EntryCollection {
    public final IntOpenHash backingMap;

    public EntrySet3(IntOpenHash map) {
        this.backingMap = map;
    }

    public EntrySet3(IntOpenHash map, int ignored) {
        this(map);
    }

    @Override
    public final boolean contains(final Object o) {
       if (!(o instanceof Map.Entry)) {
          return false;
       } else {
          Map.Entry entry = (Map.Entry)o;
          // Any other entry shape, including null keys or values, is reported as absent rather
          // than throwing.
          if (entry.getKey() != null && entry.getKey() instanceof Integer && entry.getValue() != null && entry.getValue() instanceof Integer) {
             var entryKey = (Integer)entry.getKey();
             int k = (Integer)entry.getValue();
             // Key 0 cannot sit in the probe table because 0 marks empty slots, so it is checked
             // through the hasZeroKey flag instead.
             if (entryKey == 0) {
                return this.backingMap.hasZeroKey && this.backingMap.values[this.backingMap.zeroSlot] == k;
             } else {
                int[] key = this.backingMap.keys;
                // For example, with mask 15 the probe starts at hashInt(key) & 15 and wraps from
                // 15 back to 0.
                int pos = Hashing.hashInt(entryKey) & this.backingMap.mask;
                int curr = key[pos];
                // Reaching an empty slot means the key is absent, since probing for it cannot pass
                // an empty slot.
                if (curr == 0) {
                   return false;
                } else if (entryKey == curr) {
                   return this.backingMap.values[pos] == k;
                } else {
                   do {
                      pos = pos + 1 & this.backingMap.mask;
                      curr = key[pos];
                      if (curr == 0) {
                         return false;
                      }
                   } while(entryKey != curr);

                   return this.backingMap.values[pos] == k;
                }
             }
          } else {
             return false;
          }
       }
    }

    @Override
    public final Object first() {
        // An empty map has no head, so first and last throw instead of wrapping an invalid index.
        if (backingMap.size == 0) throw new NoSuchElementException();
        return new NodeRef(backingMap, backingMap.head);
     }

    @Override
    public final SortedSet headSet(Object unused) {
       throw new UnsupportedOperationException();
    }

    @Override
    public final Object last() {
        if (backingMap.size == 0) throw new NoSuchElementException();
        return new NodeRef(backingMap, backingMap.tail);
    }

    @Override
    public final boolean remove(final Object o) {
       if (!(o instanceof Map.Entry)) {
          return false;
       } else {
          Map.Entry entry = (Map.Entry)o;
          if (entry.getKey() != null && entry.getKey() instanceof Integer && entry.getValue() != null && entry.getValue() instanceof Integer) {
             var entryKey = (Integer)entry.getKey();
             int k = (Integer)entry.getValue();
             if (entryKey == 0) {
                if (this.backingMap.hasZeroKey && this.backingMap.values[this.backingMap.zeroSlot] == k) {
                   IntOpenHash.removeZero(this.backingMap);
                   return true;
                } else {
                   return false;
                }
             } else {
                int[] key = this.backingMap.keys;
                int pos = Hashing.hashInt(entryKey) & this.backingMap.mask;
                int curr = key[pos];
                if (curr == 0) {
                   return false;
                } else if (curr == entryKey) {
                   if (this.backingMap.values[pos] == k) {
                      // The entry is deleted only when its value also equals k; otherwise the map
                      // is left unchanged.
                      IntOpenHash.removeAt(this.backingMap, pos);
                      return true;
                   } else {
                      return false;
                   }
                } else {
                   do {
                      pos = pos + 1 & this.backingMap.mask;
                      curr = key[pos];
                      if (curr == 0) {
                         return false;
                      }
                   } while(curr != entryKey || this.backingMap.values[pos] != k);

                   IntOpenHash.removeAt(this.backingMap, pos);
                   return true;
                }
             }
          } else {
             return false;
          }
       }
    }

    @Override
    public final SortedSet subSet(Object start, Object end) {
       throw new UnsupportedOperationException();
    }

    @Override
    public final SortedSet tailSet(Object start) {
       throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        backingMap.clear();
     }

    @Override
    public final Comparator comparator() {
        return null;
    }

    @Override
    public final ListCursor iterator() {
        return new NodeIterator2(backingMap);
     }

    @Override
    public final int size() {
        // Reads the map's field directly, so the view tracks additions and removals made on the
        // map.
        return backingMap.size;
    }
}
