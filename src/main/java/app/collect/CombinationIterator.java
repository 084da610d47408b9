/*
 * Walks the subsets of Combinations in increasing bit-pattern order, keeping the current subset in
 * bits. Each step updates bits in place and hands out a clone, so later steps do not change
 * subsets already returned.
 */
package app.collect;

import java.util.BitSet;

/** Steps through the index bit sets of the combinations, each handed out as its own copy. */
public final class CombinationIterator extends AbstractIterator {
    public final Combinations source;
    public final BitSet bits;
    public boolean started;

    public CombinationIterator(Combinations source) {
        this.source = source;
        this.bits = new BitSet(source.map.size());
    }

    @Override
    public Object computeNext() {
        int n = source.map.size();
        if (!started) {
            started = true;
            // Asking for more elements than the set has yields no combinations at all.
            if (source.size > n) {
                return endOfData();
            }
            bits.set(0, source.size);
        } else {
            // Move the lowest run of set bits: its top bit moves up by one, the rest drop to the
            // bottom. Past the last index there is no next combination.
            int low = bits.nextSetBit(0);
            // Reached only when size is 0: the empty set was the single combination.
            if (low < 0) {
                return endOfData();
            }
            int high = bits.nextClearBit(low);
            if (high == n) {
                return endOfData();
            }
            bits.clear(low, high);
            bits.set(high);
            // With four elements and size 2 the steps are {0,1} then {0,2}, {1,2}, {0,3}, {1,3}
            // and {2,3}. From {2,3} the run reaches index 4 = n, so the walk ends.
            bits.set(0, high - low - 1);
        }
        return new BitSetHolder((BitSet) bits.clone(), this);
    }
}
