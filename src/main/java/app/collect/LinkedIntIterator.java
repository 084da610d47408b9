/*
 * Walks the map's doubly linked slot chain kept in links. Each long holds the previous slot in its
 * high 32 bits and the next slot in its low 32 bits, with -1 ending either side. prev and next sit
 * on both sides of the cursor, lastReturned is the slot a later remove drops, and index counts the
 * steps taken.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * Two-way cursor over the insertion-ordered slots of an OrderedHashMap3, the same walk as
 * LinkedIterator. remove() unlinks the entry and shifts the probe run back without shrinking the
 * table, following moved entries so the cursor stays valid.
 */
public abstract class LinkedIntIterator {
    public final OrderedHashMap3 map;
    public int prev = -1;
    public int next;
    public int lastReturned = -1;
    public int index;

    public LinkedIntIterator(OrderedHashMap3 map) {
        this.map = map;
        this.next = map.head;
    }

    public final boolean hasNext() {
        return next != -1;
    }

    public final boolean hasPrevious() {
        return prev != -1;
    }

    public final int nextIndex() {
        return index;
    }

    public final int previousIndex() {
        return index - 1;
    }

    public final int advance() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int curr = next;
        lastReturned = curr;
        next = (int) map.links[curr];
        prev = curr;
        index++;
        return curr;
    }

    public final int retreat() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int curr = prev;
        lastReturned = curr;
        prev = (int) (map.links[curr] >>> 32);
        next = curr;
        index--;
        return curr;
    }

    public void remove() {
        int removed = lastReturned;
        if (removed == -1) {
            throw new IllegalStateException();
        }
        // After advance the removed slot is prev, so the cursor steps back over it; after retreat
        // it is next, so next skips to its successor.
        if (removed == prev) {
            index--;
            prev = (int) (map.links[removed] >>> 32);
        } else {
            next = (int) map.links[removed];
        }
        map.count--;
        if (prev == -1) {
            map.head = next;
        } else {
            map.links[prev] = map.links[prev] & 0xFFFFFFFF00000000L | (long) next & 0xFFFFFFFFL;
        }
        if (next == -1) {
            map.tail = prev;
        } else {
            map.links[next] = map.links[next] & 0xFFFFFFFFL | ((long) prev & 0xFFFFFFFFL) << 32;
        }
        lastReturned = -1;
        // The slot at index capacity holds the null key outside the probe table, so clearing it
        // needs no shifting.
        if (removed == map.capacity) {
            map.hasNullKey = false;
            map.keys[removed] = null;
            return;
        }
        Object[] keys = map.keys;
        int gap = removed;
        for (int pos = gap + 1 & map.mask; keys[pos] != null; pos = pos + 1 & map.mask) {
            int slot = Hashing.hashInt(keys[pos].hashCode()) & map.mask;
            // Moves the entry at pos into the gap unless its home slot lies cyclically after the
            // gap and up to pos, where moving would place it before its home; gap <= pos means the
            // scan has not wrapped. For example, with mask 7 and gap 3, a key at 4 with home 3
            // moves to 3 and the gap becomes 4, while a key at 5 with home 5 stays.
            if (gap <= pos ? gap >= slot || slot > pos : gap >= slot && slot > pos) {
                keys[gap] = keys[pos];
                map.intValues[gap] = map.intValues[pos];
                // The cursor's neighbours follow an entry that moved, so later steps still land on
                // it.
                if (next == pos) {
                    next = gap;
                }
                if (prev == pos) {
                    prev = gap;
                }
                map.moveLink(pos, gap);
                gap = pos;
            }
        }
        keys[gap] = null;
    }
}
