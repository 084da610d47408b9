/*
 * A singleton lattice for a method whose calls are wholly unknown. It is its own top, ignores
 * every update by returning itself, and answers each element query with a fresh element that holds
 * no candidates.
 */
package app.collect;

/** The state of the calls of a method of which nothing is known. */
public final class TopLattice extends AbstractLattice {
    private static final TopLattice INSTANCE = new TopLattice();

    public static TopLattice instance() {
        return INSTANCE;
    }

    @Override
    public AbstractLattice getTop() {
        return this;
    }

    @Override
    public AbstractLattice withElement(int index, LatticeElement element) {
        // Updates are absorbed, so top stays top whatever element is written.
        return this;
    }

    @Override
    public LatticeElement getElement(int index) {
        return new LatticeElement(Candidates.none());
    }

    @Override
    public String toString() {
        return "TOP";
    }
}
