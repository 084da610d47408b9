/*
 * Holds a lattice value for a method's results; joiner wraps a Candidate, itself a LatticeBase, in
 * a new holder.
 */
package app.collect;

/** What is known of the values a method gives, joined as values reach it (ValueCache). */
public final class PropagatedValue extends ValueHolder {
    public PropagatedValue(LatticeBase value) {
        super(value);
    }

    public static PropagatedValue joiner(Candidate candidate) {
        return new PropagatedValue(candidate);
    }
}
