/*
 * Presents the keys and Integer counts held by a HashStorage as a set of Map.Entry pairs, reading
 * and editing the storage's parallel key and count arrays directly. contains and remove accept
 * only entries whose value is a non-null Integer, and they match on both the key and its count.
 * remove also closes the gap in both arrays. Both iterators walk the same storage through
 * PairIterator.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;

public final class EntrySetView5 extends AbstractEntrySet implements EntryCollection {
    public final HashStorage map;

    public EntrySetView5(HashStorage map2) {
        this.map = map2;
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        if (entry.getValue() == null || !(entry.getValue() instanceof Integer)) {
            return false;
        } else {
            Object key = entry.getKey();
            // An entry matches only when the key is present and its stored count equals the
            // entry's value, so a key with a different count is reported absent.
            boolean found = this.map.containsKey(key) && this.map.countOf(key) == ((Integer) entry.getValue()).intValue();
            return found;
        }
    }

    @Override
    public final ObjectIterator objectIterator() {
        return new PairIterator(this.map);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        if (entry.getValue() == null || !(entry.getValue() instanceof Integer)) {
            return false;
        }
        Object key = entry.getKey();
        int intValue = ((Integer) entry.getValue()).intValue();
        int indexOf = HashStorage.indexOf(this.map, key);
        // indexOf gives -1 for a missing key, and that is checked before the counts array is
        // indexed.
        boolean removed = indexOf != -1 && intValue == HashStorage.counts(this.map)[indexOf];
        if (removed) {
            // Shift the following keys and counts down over the removed slot.
            int sizeOf = HashStorage.sizeOf(this.map) - indexOf;
            System.arraycopy(HashStorage.keys(this.map), indexOf + 1, HashStorage.keys(this.map), indexOf, sizeOf - 1);
            System.arraycopy(HashStorage.counts(this.map), indexOf + 1, HashStorage.counts(this.map), indexOf, sizeOf - 1);
            HashStorage.shrink(this.map);
            // Only the key slot at the size reported after shrink is cleared, and the counts array
            // keeps its old value there.
            HashStorage.keys(this.map)[HashStorage.sizeOf(this.map)] = null;
        }
        return removed;
    }

    public EntrySetView5(HashStorage map2, int unused) {
        this(map2);
    }

    @Override
    public final Iterator iterator() {
        return new PairIterator(this.map);
    }

    @Override
    public final int size() {
        return HashStorage.sizeOf(this.map);
    }
}
