/*
 * Walks the table from the high slots down, so that removing through the cursor does not hide keys
 * not yet visited; that removal pulls later chain entries back into the freed slot. remaining, not
 * the scan position, decides when iteration ends. The cursor updates set.count and set.hasZero
 * itself and caches nothing across calls but wrapped, so the set must change only through this
 * cursor while it is in use.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * Iterates an IntHashSet: key 0 first, then the slots from high to low. remove() shifts the probe
 * chain back like IntHashSet.removeAt but never rehashes; a key that the shift moves from an
 * unscanned slot into a scanned one is kept in wrapped and returned after the scan.
 */
public final class SetCursor implements Cursor {
    public final IntHashSet set;
    /** Next slot to scan is pos - 1; once negative, -pos - 1 indexes wrapped. */
    public int pos;
    /** Slot of the last returned key, capacity for key 0, -1 if none is pending removal. */
    public int last = -1;
    public int remaining;
    public boolean zeroPending;
    public int[] wrapped;
    public int wrappedCount;

    /**
     * The int argument is not read.
     */
    public SetCursor(IntHashSet set, int ignored) {
        this.set = set;
        this.pos = set.capacity;
        this.remaining = set.count;
        this.zeroPending = set.hasZero;
    }

    @Override
    public boolean hasNext() {
        return remaining != 0;
    }

    @Override
    public int nextInt() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        remaining--;
        if (zeroPending) {
            zeroPending = false;
            last = set.capacity;
            return 0;
        }
        int[] table = set.table;
        // Slots at or above pos were scanned already; a shift moves a key into a scanned slot only
        // when it wraps, and such a key was recorded in wrapped.
        while (--pos >= 0) {
            if (table[pos] != 0) {
                last = pos;
                return table[pos];
            }
        }
        // The scan is over, so pos keeps falling past zero: pos -1 reads wrapped[0] and -2 reads
        // wrapped[1]. Each wrapped key is found again by probing from its hash, because later
        // shifts may have moved it.
        int key = wrapped[-pos - 1];
        int p = Hashing.hashInt(key) & set.mask;
        while (table[p] != key) {
            p = p + 1 & set.mask;
        }
        last = p;
        return key;
    }

    @Override
    public void remove() {
        if (last == -1) {
            throw new IllegalStateException();
        }
        // last equal to capacity marks key 0, which lives in hasZero rather than in the table.
        if (last == set.capacity) {
            set.hasZero = false;
        } else if (pos >= 0) {
            // The scan is still in the table: close the gap by shifting the probe chain back.
            shiftKeys(last);
        } else {
            // For a wrapped key the set's own remove is used, and the count update below is
            // skipped.
            set.remove(wrapped[-pos - 1]);
            last = -1;
            return;
        }
        set.count--;
        last = -1;
    }

    private void shiftKeys(int gap) {
        int[] table = set.table;
        int mask = set.mask;
        for (int next = gap + 1 & mask; table[next] != 0; next = next + 1 & mask) {
            int slot = Hashing.hashInt(table[next]) & mask;
            // The entry at next moves into gap when its home slot does not lie cyclically within
            // (gap, next]. E.g. gap 5, next 7: home 5 moves, home 6 stays.
            if (gap <= next ? gap >= slot || slot > next : gap >= slot && slot > next) {
                // A wrapped move carries a key from an unscanned low slot into the scanned region,
                // so the key is saved for the end of the iteration.
                if (next < gap) {
                    if (wrapped == null) {
                        wrapped = new int[2];
                    } else if (wrappedCount == wrapped.length) {
                        wrapped = java.util.Arrays.copyOf(wrapped, wrappedCount * 2);
                    }
                    wrapped[wrappedCount++] = table[next];
                }
                table[gap] = table[next];
                gap = next;
            }
        }
        // The last hole left after shifting is marked empty with 0.
        table[gap] = 0;
    }
}
