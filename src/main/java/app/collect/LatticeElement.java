/*
 * Wraps one Candidate value and lifts its join, equality and top test to the element level.
 */
package app.collect;

/**
 * What is known of one argument of a method's calls: its abstract value. The join of two is the
 * join of the values.
 */
public final class LatticeElement {
    public final Candidate value;

    public LatticeElement(Candidate value) {
        this.value = value;
    }

    public LatticeElement join(LatticeElement other) {
        Candidate joined = value.join(other.value);
        // Returns an existing element when the join gave back one of the two values unchanged, so
        // joins that add nothing allocate nothing and keep reference identity.
        return joined == value ? this : joined == other.value ? other : new LatticeElement(joined);
    }

    public boolean isTop() {
        return value.isUnknown();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatticeElement && ((LatticeElement) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
