/*
 * Holds one LatticeElement per argument and joins two such states position by position, collapsing
 * to the shared TopLattice when nothing useful remains. withElement and mapWithOther return new
 * owners and leave this one's array untouched.
 */
package app.collect;

import java.util.Arrays;

/** The state of the calls of a method that knows something of its arguments: one element each. */
public final class LatticeOwner extends AbstractLattice {
    public final LatticeElement[] elements;

    public LatticeOwner(LatticeElement... elements) {
        this.elements = elements;
    }

    @Override
    public LatticeOwner getOwner() {
        return this;
    }

    @Override
    public AbstractLattice getTop() {
        return TopLattice.instance();
    }

    @Override
    public AbstractLattice withElement(int index, LatticeElement element) {
        // Grows the copy when index is past the end. For example, with two elements and index 4
        // the copy has five slots, slots 2 and 3 get none candidates, and slot 4 gets the element.
        LatticeElement[] copy = Arrays.copyOf(elements, Math.max(elements.length, index + 1));
        for (int i = elements.length; i < copy.length; i++) {
            copy[i] = new LatticeElement(Candidates.none());
        }
        copy[index] = element;
        return new LatticeOwner(copy);
    }

    @Override
    public LatticeElement getElement(int index) {
        return elements[index];
    }

    /** The arguments joined one by one; top when nothing is known of any of them. */
    public AbstractLattice mapWithOther(LatticeOwner other) {
        // Differing argument counts cannot be joined slot by slot, so the result is top.
        if (other.elements.length != elements.length) {
            return TopLattice.instance();
        }
        LatticeElement[] joined = new LatticeElement[elements.length];
        // Starts true so that a single non-top join turns it false; two empty owners therefore
        // also give top.
        boolean top = true;
        for (int i = 0; i < elements.length; i++) {
            joined[i] = elements[i].join(other.elements[i]);
            top &= joined[i].isTop();
        }
        return top ? TopLattice.instance() : new LatticeOwner(joined);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatticeOwner && Arrays.equals(((LatticeOwner) other).elements, elements);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(elements);
    }

    @Override
    public String toString() {
        return Arrays.toString(elements);
    }
}
