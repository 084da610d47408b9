/*
 * Declares only the abstract meet that each concrete lattice element defines.
 */
package app.collect;

/** An element of a lattice that meets with others: the meet is the greatest element below both. */
public abstract class Lattice {
    public abstract Lattice meet(Lattice other);
}
