/*
 * Presents a HashStorage as a set of key-to-count entries. Iteration is handed to PairIterator.
 * contains and remove accept only Map.Entry objects with a non-null Integer value, and match them
 * against the stored count for the key. remove deletes a slot by shifting the parallel keys and
 * counts arrays left together, then shrinking the stored size.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;

/**
 * Entry-set view over HashStorage's parallel key and value arrays. Only entries whose value is an
 * Integer can match.
 */
public final class EntrySetView3 extends AbstractEntrySet implements EntryCollection {
    public final HashStorage map;


    public EntrySetView3(HashStorage map) {
        this.map = map;
    }

    /**
     * The int argument is ignored; this builds the same view as the one-argument constructor.
     */
    public EntrySetView3(HashStorage map, int unused) {
        this(map);
    }

    @Override
    public Iterator iterator() {
        return new PairIterator(map);
    }

    @Override
    public ObjectIterator objectIterator() {
        return new PairIterator(map);
    }

    @Override
    public boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry otherEntry = (Map.Entry)obj;
            if (otherEntry.getValue() == null || !(otherEntry.getValue() instanceof Integer)) {
                return false;
            } else {
                Object key = otherEntry.getKey();
                // Both checks must pass: for an entry key=7 with value 3, it matches only if key 7
                // is present and countOf(7) returns 3.
                return map.containsKey(key) && map.countOf(key) == ((Integer)otherEntry.getValue()).intValue();
            }
        }
    }

    @Override
    public boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry otherEntry = (Map.Entry)obj;
            if (otherEntry.getValue() == null || !(otherEntry.getValue() instanceof Integer)) {
                return false;
            } else {
                Object key = otherEntry.getKey();
                int idx;
                // indexOf gives -1 for an absent key. The entry's value must also equal the stored
                // count at that slot, so a key paired with a different count is left in place and
                // false is returned.
                if ((idx = HashStorage.indexOf(map, key)) != -1 && ((Integer)otherEntry.getValue()).intValue() == HashStorage.counts(map)[idx]) {
                    // Counts the slots after idx that slide down one place; for size 5 and idx 1,
                    // slots 2 to 4 move, so numMoved is 3.
                    int numMoved = HashStorage.sizeOf(map) - idx - 1;
                    System.arraycopy(HashStorage.keys(map), idx + 1, HashStorage.keys(map), idx, numMoved);
                    System.arraycopy(HashStorage.counts(map), idx + 1, HashStorage.counts(map), idx, numMoved);

                    HashStorage.shrink(map);
                    // sizeOf is read only after shrink, so this nulls the slot just past the
                    // shrunk size, where the shift left a stale copy of the last key; the matching
                    // counts slot is left as is.
                    HashStorage.keys(map)[HashStorage.sizeOf(map)] = null;
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public int size() {
        return HashStorage.sizeOf(map);
    }
}
