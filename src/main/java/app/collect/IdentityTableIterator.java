/*
 * Visits the null key first, then walks slot indices downward from nullIndex, with remaining
 * counting the entries still due. Once index goes below 0, later calls read keys from overflow and
 * find their current slot by probing, since they may have moved since they were saved. remove uses
 * lastIndex and the sign of index to decide which of three removal paths applies, and a second
 * remove without a next in between throws.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * Walks an IdentityTable's slots from the top down, serving the null key first. Keys that remove()
 * shifts from unvisited slots into visited ones are kept in overflow and found again by identity.
 */
public abstract class IdentityTableIterator implements ObjectIterator {
    public final IdentityTable table;
    public int index;
    public int lastIndex = -1;
    public int remaining;
    public boolean pendingNull;
    public ObjectList overflow;

    public IdentityTableIterator(IdentityTable table, int ignored) {
        this.table = table;
        // Starting at nullIndex means the first decrement lands on the top probed slot.
        this.index = table.nullIndex;
        this.remaining = table.size;
        this.pendingNull = table.containsNullKey;
    }

    @Override
    public final boolean hasNext() {
        return remaining != 0;
    }

    /** The slot of the next entry. */
    public final int nextIndex() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        remaining--;
        // The null key is returned before any slot, and its value sits at nullIndex.
        if (pendingNull) {
            pendingNull = false;
            return lastIndex = table.nullIndex;
        }
        Object[] keys = table.keys;
        while (--index >= 0) {
            if (keys[index] != null) {
                return lastIndex = index;
            }
        }
        // index -1 reads overflow item 0, -2 item 1, and so on.
        lastIndex = Integer.MIN_VALUE;
        Object key = overflow.get(-index - 1);
        int pos = IdentityTable.home(key, table.mask);
        // The key is known to be present, so this probe always ends on it.
        while (keys[pos] != key) {
            pos = pos + 1 & table.mask;
        }
        return pos;
    }

    @Override
    public void remove() {
        // -1 means that next has not been called, or that the last entry was already removed.
        if (lastIndex == -1) {
            throw new IllegalStateException();
        }
        if (lastIndex == table.nullIndex) {
            IdentityTable.removeNullEntry(table);
        } else if (index < 0) {
            // An overflow key may sit anywhere in its chain, so it is removed by lookup and its
            // overflow entry is cleared.
            table.remove(overflow.set(-index - 1, null));
        } else {
            Object[] keys = table.keys;
            int gap = lastIndex;
            table.size--;
            // This is the same backward shift as removeEntry, done here so that wrapped keys can
            // be recorded.
            for (int pos = gap + 1 & table.mask; keys[pos] != null; pos = pos + 1 & table.mask) {
                int home = IdentityTable.home(keys[pos], table.mask);
                if (gap <= pos ? gap >= home || home > pos : gap >= home && home > pos) {
                    // A key that wraps from an unvisited low slot into a visited one is kept for later.
                    if (pos < gap) {
                        if (overflow == null) {
                            overflow = new ObjectList(2);
                        }
                        overflow.add(keys[pos]);
                    }
                    keys[gap] = keys[pos];
                    table.values[gap] = table.values[pos];
                    gap = pos;
                }
            }
            keys[gap] = null;
        }
        lastIndex = -1;
    }
}
