/*
 * Walks an IdentityMap's table downward from its start index, returning the null key first when
 * present, and lets remove() delete the current entry by backward-shift deletion. remaining starts
 * at the map's size and drops once per next(), so hasNext needs no scan. Entries that removal
 * shifts from below the cursor into an already passed slot are copied into overflow and returned
 * after index goes negative.
 */
package app.collect;

import java.util.NoSuchElementException;

public final class IdentityHashIterator extends BaseIterator {

    public final IdentityMap master;
    public int index;
    public boolean nullKeyPending;

    public IdentityHashIterator(IdentityMap dataset) {
        master = dataset;
        // the table is scanned backwards, starting at the null key's slot
        index = dataset.nullKeyIndex;
        lastReturned = -1;
        remaining = dataset.size;
        nullKeyPending = dataset.hasNullKey;
    }

    public IdentityHashIterator(IdentityMap dataset, int unused) {
        this(dataset);
    }
    
    public int lastReturned;
    
    public int remaining;
    
    // entries wrapped around to the front of the table while removing
    public ObjectList overflow;
    
    @Override
    public final boolean hasNext() {
        return remaining != 0;
    }

    @Override
    public final Object next() {
        if (hasNext() == false) {
            throw new NoSuchElementException();
        }
        remaining--;
        if (nullKeyPending) {
            nullKeyPending = false;
            return master.table[lastReturned = master.nullKeyIndex];
        }
        Object[] data = master.table;
        for (;;) {
            Object rogue;
            // Past slot 0, index -1 reads overflow entry 0, -2 reads entry 1, and so on;
            // lastReturned becomes MIN_VALUE to mark an overflow element.
            if (--index < 0) {
                lastReturned = Integer.MIN_VALUE;
                return overflow.get(-index - 1);
            }
            if ((rogue = data[index]) != null) {
                lastReturned = index;
                return rogue;
            }
        }
    }

    @Override
    public final void remove() {
        int i = lastReturned;
        if (i == -1) {
            throw new IllegalStateException();
        }
        Object[] data;
        if (i == master.nullKeyIndex) {
            master.hasNullKey = false;
            master.table[master.nullKeyIndex] = null;
            master.size--;
            lastReturned = -1;
            return;
        }
        // A negative index means the last element came from overflow, so its list slot is nulled
        // and the map's own remove deletes it.
        if (index < 0) {
            Object rogue = overflow.set(-index - 1, null);
            master.remove(rogue);
            lastReturned = -1;
            return;
        }
        // shift following entries back into the freed slot
        Object upNext;
        int i2;
        for (data = master.table;;) {
            i2 = i + 1 & master.mask;
            for (;;) {
                if ((upNext = data[i2]) == null) {
                    data[i] = null;
                    master.size--;
                    lastReturned = -1;
                    return;
                }
                int r = Hashing.hashInt(System.identityHashCode(upNext)) & master.mask;
                // Stop when the entry's home slot r lies cyclically outside (i, i2], so it may
                // move into i; e.g. mask 7, i=3, i2=5: r=2 moves, r=4 keeps scanning.
                if (i <= i2 ? i >= r || r > i2 : i >= r && r > i2) {
                    break;
                }
                i2 = i2 + 1 & master.mask;
            }
            // A wrap to a lower slot means the moved entry had not been visited yet.
            if (i2 < i) {
                if (overflow == null) {
                    overflow = new ObjectList(2);
                }
                overflow.add(data[i2]);
            }
            data[i] = upNext;
            i = i2;
        }
    }
}
