/*
 * Defines a join-based abstract state. Its two helpers join a candidate into this state and wrap
 * the result, as a ScopedValue for a class's instances or as a PropagatedValue for a method's
 * values.
 */
package app.collect;

/** A state that joins with others of its kind: the join is the least state above both. */
public abstract class LatticeBase {
    public abstract LatticeBase asBase();

    public abstract LatticeBase join(LatticeBase other);

    /** The state of a class's instances with this value joined with the candidate (ValueCache). */
    public ValueHolder joiner(analysis.resolve.ClassContext context, Candidate candidate) {
        return new ScopedValue(join(candidate));
    }

    /** The state of a method's values with this value joined with the candidate (ValueCache). */
    public ValueHolder entries(Candidate candidate, CacheRegistry registry) {
        return new PropagatedValue(join(candidate));
    }
}
