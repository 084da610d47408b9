/*
 * Sizes and checks the open-addressing tables that set builders fill, and gives sets equality and
 * hashing by content. tableSize picks a power-of-two length, probeLimit bounds a run of filled
 * slots, and shouldCopy tells a builder when a table's runs have grown too long.
 */
package app.collect;

import java.util.Set;

/** An immutable set; the statics size the open-addressing tables that its builders fill. */
public abstract class ImmutableSet extends ImmutableCollection implements Set {
    /** Read by builders only to touch this class; its value means nothing. */
    public static final int seed = 0;

    /**
     * The largest table length, 2^30.
     */
    static final int MAX_TABLE_SIZE = 1 << 30;

    /** Table length for n elements: a power of two with a load of at most 0.7. */
    public static int tableSize(int n) {
        // Sizes below 2 are raised to 2, so n of 0, 1 or 2 all give 4: highestOneBit(1) << 1 is 2,
        // and since 1.4 < 2 the loop doubles it to 4.
        n = Math.max(n, 2);
        if (n < (int) (MAX_TABLE_SIZE * 0.7)) {
            // Starts at the power of two just above n - 1 and doubles until n is at most 70% of
            // it. For n = 10 that gives 16, since 11.2 ≥ 10; for n = 12 it gives 32.
            int size = Integer.highestOneBit(n - 1) << 1;
            while (size * 0.7 < n) {
                size <<= 1;
            }
            return size;
        }
        // From 70% of the largest length upward the table is capped at 2^30, and
        // Checks.checkArgument rejects n of 2^30 or more.
        Checks.checkArgument("collection too large", n < MAX_TABLE_SIZE);
        return MAX_TABLE_SIZE;
    }

    /** The longest probe run a table of this length may have: 13 times its log2. */
    public static int probeLimit(int tableSize) {
        // The trailing-zero count of a power of two is its log2, so a 16-slot table allows runs up
        // to 52.
        return 13 * Integer.numberOfTrailingZeros(tableSize);
    }

    /**
     * Whether the table holds a run of occupied slots longer than probeLimit, the sign of colliding
     * hash codes; the elements are then better kept in a JDK hash set.
     */
    public static boolean shouldCopy(Object[] table) {
        int limit = probeLimit(table.length);
        int run = 0;
        // Two passes so a run that wraps around the end is counted whole.
        for (int i = 0; i < 2 * table.length; i++) {
            run = table[i % table.length] == null ? 0 : run + 1;
            if (run > limit) {
                return true;
            }
        }
        return false;
    }

    boolean isHashCodeFast() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Hash codes are compared only when both sets report them cheap, which this class never
        // does unless a subclass says so. Otherwise size and containsAll decide, ignoring order.
        if (o instanceof ImmutableSet && isHashCodeFast() && ((ImmutableSet) o).isHashCodeFast()
                && hashCode() != o.hashCode()) {
            return false;
        }
        return o instanceof Set && ((Set) o).size() == size() && containsAll((Set) o);
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Object e : this) {
            h += e == null ? 0 : e.hashCode();
        }
        return h;
    }
}
