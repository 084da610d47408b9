/*
 * Walks an OpenHashLongMap's linear-probing table in place: nextSlot returns the slot of each next
 * entry, and subclasses read the key or value there. The walk ends when remaining, which starts at
 * the map's size, reaches zero, so the cursor may run past slot 0 into overflow.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * Base for iterators over an OpenHashLongMap. The null key comes first, then the key slots from
 * high to low, then the keys that remove() moved from slots not yet scanned into scanned ones;
 * those are kept in overflow and looked up again in the table.
 */
public abstract class LongHashIterator extends BaseIterator {
    public final OpenHashLongMap table;
    /** Next slot to scan is cursor - 1; once negative, -cursor - 1 indexes overflow. */
    public int cursor;
    /** Slot of the last returned entry, capacity for the null key, -1 if none is pending removal. */
    public int lastReturned = -1;
    public int remaining;
    public ObjectList overflow;
    public boolean nullKeyPending;

    public LongHashIterator(OpenHashLongMap table, int ignored) {
        this.table = table;
        this.cursor = table.capacity;
        this.remaining = table.size;
        this.nullKeyPending = table.hasNullKey;
    }

    @Override
    public final boolean hasNext() {
        return remaining != 0;
    }

    public final int nextSlot() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        remaining--;
        if (nullKeyPending) {
            nullKeyPending = false;
            // Capacity is one past the last key slot, and it marks the null key for remove.
            return lastReturned = table.capacity;
        }
        Object[] keys = table.keys;
        while (--cursor >= 0) {
            if (keys[cursor] != null) {
                return lastReturned = cursor;
            }
        }
        // Past slot 0 each call lowers cursor once more, so -1 reads overflow index 0 and -2 reads
        // index 1; the key's slot is found again by probing from its hash.
        Object key = overflow.get(-cursor - 1);
        int slot = Hashing.hashInt(key.hashCode()) & table.mask;
        while (!key.equals(keys[slot])) {
            slot = slot + 1 & table.mask;
        }
        return lastReturned = slot;
    }

    @Override
    public void remove() {
        if (lastReturned == -1) {
            throw new IllegalStateException();
        }
        if (lastReturned == table.capacity) {
            table.hasNullKey = false;
            table.keys[table.capacity] = null;
            table.size--;
        } else if (cursor < 0) {
            // Clears the overflow entry and deletes the key through the map, because this iterator
            // does not track that key's slot.
            table.removeLong(overflow.set(-cursor - 1, null));
        } else {
            Object[] keys = table.keys;
            int gap = lastReturned;
            for (int next = gap + 1 & table.mask; keys[next] != null; next = next + 1 & table.mask) {
                int slot = Hashing.hashInt(keys[next].hashCode()) & table.mask;
                // The entry at next moves into the gap unless its home slot lies cyclically in
                // (gap, next]; this backward shift keeps every later key reachable from its home.
                if (gap <= next ? gap >= slot || slot > next : gap >= slot && slot > next) {
                    // A wrapped next lies below the cursor, in slots not yet scanned; moving that
                    // key up into a scanned slot would skip it, so overflow keeps it.
                    if (next < gap) {
                        if (overflow == null) {
                            overflow = new ObjectList(2);
                        }
                        overflow.add(keys[next]);
                    }
                    keys[gap] = keys[next];
                    table.valueArray[gap] = table.valueArray[next];
                    gap = next;
                }
            }
            keys[gap] = null;
            table.size--;
        }
        // Reset so that a second remove without a next call throws IllegalStateException.
        lastReturned = -1;
    }
}
