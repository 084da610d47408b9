/*
 * A ValueHolder over a lattice value. create starts one from a Candidate, which is passed in as
 * that value.
 */
package app.collect;

/** What is known of the values of a class's instances, joined as values reach them (ValueCache). */
public final class ScopedValue extends ValueHolder {
    public ScopedValue(LatticeBase value) {
        super(value);
    }

    public static ScopedValue create(Candidate candidate) {
        return new ScopedValue(candidate);
    }
}
