/*
 * Shows a BitSet of indexes as a Set of elements. contains maps an element to its index through
 * owner.source.map, iteration is left to SetBitIterator, and size counts the set bits. The BitSet
 * is stored as given, so later changes to it show in the set.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.BitSet;
import java.util.Iterator;

/** One combination: the elements whose indexes are set in bits. */
public final class BitSetHolder extends AbstractSet {
    public final BitSet bits;
    public final CombinationIterator owner;

    public BitSetHolder(BitSet bits, CombinationIterator owner) {
        this.bits = bits;
        this.owner = owner;
    }

    @Override
    public boolean contains(Object element) {
        // An element that has no index in the map is never contained, whatever the bits hold.
        Object index = owner.source.map.get(element);
        return index != null && bits.get((Integer) index);
    }

    @Override
    public Iterator iterator() {
        return new SetBitIterator(this);
    }

    @Override
    public int size() {
        return bits.cardinality();
    }
}
